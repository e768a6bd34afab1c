/*
 * Stores the cookie strings for one URL as a single row keyed by that URL, with the cookies held
 * as JSON array text in one column. setCookies and getCookies convert between a string set and
 * that text. parseJson and toJson wrap the url and the array in a JSON object.
 */
package com.talvavia.dysdk.data.entity;

import com.talvavia.dysdk.data.annotation.Column;
import com.talvavia.dysdk.data.annotation.Table;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

@Table(tableName = CookieEntity.TABLE_NAME)
public class CookieEntity extends DbEntity {
    public static final String TABLE_NAME = "cookie";
    @Column(columnName = "cookies")
    private String cookiesJson = "[]";
    @Column(columnName = "url")
    private String url;

    public CookieEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * A null or empty set leaves the stored text unchanged. Null and blank entries are dropped, so
     * {"a=1", " "} is stored as ["a=1"]. Kept entries are not trimmed.
     */
    public CookieEntity setCookies(Set<String> cookies) {
        if (cookies == null || cookies.size() <= 0) {
            return this;
        }
        JSONArray jsonCookies = new JSONArray();
        for (String cookie : cookies) {
            if (cookie != null && !cookie.trim().isEmpty()) {
                jsonCookies.put(cookie);
            }
        }
        this.cookiesJson = jsonCookies.toString();
        return this;
    }

    public String getUrl() {
        return this.url == null ? "" : this.url.trim();
    }

    public CookieEntity setCookiesJson(String cookiesJson) {
        // Null resets to an empty array text, so later parsing never receives null.
        this.cookiesJson = cookiesJson == null ? "[]" : cookiesJson;
        return this;
    }

    public String getCookiesJson() {
        return this.cookiesJson;
    }

    @Override // com.talvavia.dysdk.data.entity.DbEntity
    public Object fromJson(String json) {
        return parseJson(json);
    }

    public CookieEntity parseJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            this.url = obj.optString(CookieKeys.KEY_URL, "");
            // A missing or non-array cookies value becomes an empty array.
            this.cookiesJson = obj.optJSONArray(CookieKeys.KEY_COOKIES) == null ? "[]" : obj.optJSONArray(CookieKeys.KEY_COOKIES).toString();
            return this;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override // com.talvavia.dysdk.data.entity.DbEntity
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(CookieKeys.KEY_URL, this.url);
            // The text is reparsed so the output nests a real array rather than a quoted string.
            // If it does not parse, the exception is caught and the object keeps only the url.
            obj.put(CookieKeys.KEY_COOKIES, new JSONArray(this.cookiesJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Duplicates collapse in the set. If the text is not a valid array, the exception is caught
     * and an empty set is returned.
     */
    public HashSet<String> getCookies() {
        HashSet<String> cookies = new HashSet<>();
        if (this.cookiesJson == null) {
            return cookies;
        }
        try {
            JSONArray jsonCookies = new JSONArray(this.cookiesJson);
            for (int i = 0; i < jsonCookies.length(); i++) {
                cookies.add(jsonCookies.optString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookies;
    }

    @Override // com.talvavia.dysdk.data.entity.DbEntity
    protected String primaryKeyClause() {
        return " primary key (" + CookieKeys.KEY_URL + ")";
    }

    public static final class CookieKeys {
        public static final String KEY_COOKIES = "cookies";
        public static final String KEY_URL = "url";
    }
}
