/*
 * Holds what one request round produced. The URL and the header and parameter maps are fixed when
 * the object is built. The status code, content, message, method name, success flag and time are
 * filled in afterwards through setters, each of which returns this for chaining. Headers map a
 * name to a list of values, while parameters map a name to a single value.
 */
package com.talvavia.dysdk.business.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class RRResult {

    private final String url;
    private final Map<String, List<String>> headerMap;
    private final Map<String, String> paramMap;

    /**
     * Stays -1 until setCode is called, just as success stays false until setSuccess is called.
     */
    private int code = -1;
    private String content;
    private String message;
    private String method;
    private boolean success = false;
    private long time;

    public RRResult() {
        this("", new HashMap<String, List<String>>(), new HashMap<String, String>());
    }

    /**
     * The url is not null-checked, but a null map throws NullPointerException. Each map is stored
     * as passed, not copied, so later changes by the caller show through the getters.
     */
    public RRResult(final String url, final Map<String, List<String>> headerMap, final Map<String, String> paramMap) {
        this.url = url;
        if (headerMap == null || paramMap == null) {
            throw new NullPointerException("headerMap or paramMap is null");
        }
        this.headerMap = headerMap;
        this.paramMap = paramMap;
    }

    public RRResult setCode(int code) {
        this.code = code;
        return this;
    }

    public RRResult setTime(long time) {
        this.time = time;
        return this;
    }

    public RRResult setContent(String content) {
        this.content = content;
        return this;
    }

    public RRResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }

    public RRResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public RRResult setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Copies the stored values into a fresh list, so callers can change the result without
     * touching headerMap. An unknown key gives an empty list, never null.
     */
    public List<String> getHeaderValues(final String key) {
        final List<String> list = new ArrayList<String>();
        final List<String> objList = headerMap.get(key);
        if (objList != null) {
            for (String str : objList) {
                list.add(str);
            }
        }
        return list;
    }

    public String getMethod() {
        return method;
    }

    public String getParamValue(final String key) {
        return paramMap.get(key);
    }

    public boolean isSuccess() {
        return success;
    }

    public long getTime() {
        return time;
    }

    /**
     * Returns the key set of the stored map itself, which by the Map contract reflects later
     * changes to that map.
     */
    public Set<String> getHeaderNames() {
        return headerMap.keySet();
    }

    public Set<String> getParamNames() {
        return paramMap.keySet();
    }

    public String toJson() {
        final JSONObject obj = new JSONObject();
        return obj.toString();
    }

    @Override
    public String toString() {
        return "RRResult{" +
                "url='" + url + '\'' +
                ", headerMap=" + headerMap +
                ", paramMap=" + paramMap +
                ", code=" + code +
                ", content='" + content + '\'' +
                ", message='" + message + '\'' +
                ", method='" + method + '\'' +
                ", success=" + success +
                ", time=" + time +
                '}';
    }
}
