/*
 * Cookie operations keyed by URL: save one entity, remove by URL, read one URL's set, or list
 * every stored entity.
 */
package com.talvavia.dysdk.data.api;

import com.talvavia.dysdk.data.entity.CookieEntity;

import java.util.HashSet;
import java.util.List;

public interface CookieStore {
    boolean saveCookie(CookieEntity cookie);

    boolean removeCookie(String url);

    HashSet<String> getCookiesFor(String url);

    List<CookieEntity> getAllCookies();
}
