/*
 * Each URL's cookies are kept as a string set under their own preference key, made of the prefix
 * followed by the URL. Saving replaces the whole set for that URL. Listing scans every key in the
 * preference file and rebuilds an entity for each prefixed key. Looking up one URL goes through
 * that full listing.
 */
package com.talvavia.dysdk.data.preference;

import android.content.Context;

import com.talvavia.dysdk.data.api.CookieStore;
import com.talvavia.dysdk.data.entity.CookieEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CookiePrefStore extends PrefsStore implements CookieStore {

    public CookiePrefStore(Context context) {
        super(context);
    }

    private final String cookiePrefix = "prefix_cookies_";

    @Override
    public boolean saveCookie(CookieEntity cookie) {
        // A null or empty URL is rejected, so no entry is ever stored under the bare prefix.
        if (cookie == null || cookie.getUrl() == null || cookie.getUrl().isEmpty()) {
            return false;
        }
        String cookieKey = cookiePrefix + cookie.getUrl();
        return putStringSet(cookieKey, cookie.getCookies());
    }

    @Override
    public boolean removeCookie(String url) {
        // The URL is not checked; string concatenation turns a null URL into the key
        // "prefix_cookies_null".
        String cookieKey = cookiePrefix + url;
        return remove(cookieKey);
    }

    @Override
    public HashSet<String> getCookiesFor(String url) {
        // Starts empty, so an unknown URL yields an empty set rather than null.
        HashSet<String> cookies = new HashSet<String>();
        List<CookieEntity> list = getAllCookies();
        for (CookieEntity cookie : list) {
            if (cookie.getUrl().equals(url)) {
                cookies = cookie.getCookies();
                break;
            }
        }
        return cookies;
    }

    @Override
    public List<CookieEntity> getAllCookies() {
        List<CookieEntity> list = new ArrayList<CookieEntity>();
        // getAll covers the whole file, which also holds the account key written by
        // AccountPrefStore, hence the prefix filter below.
        Map<String, ?> all = getAll();
        Set<String> keys = all.keySet();
        for (String key : keys) {
            if (key != null && key.startsWith(cookiePrefix)) {
                // Strips the prefix to recover the URL; for example the key
                // "prefix_cookies_host/path" gives "host/path".
                String url = key.substring(cookiePrefix.length());
                Set<String> cookies = getStringSet(key, new HashSet<String>());
                CookieEntity cookie = new CookieEntity().setUrl(url).setCookies(cookies);
                list.add(cookie);
            }
        }
        return list;
    }
}
