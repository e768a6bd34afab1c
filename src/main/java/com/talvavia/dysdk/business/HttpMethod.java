/*
 * Two request methods, each holding the upper-case method string that value() returns.
 */
package com.talvavia.dysdk.business;

/**
 * 请求方式，value() 为 OkHttp 使用的方法名。
 */
public enum HttpMethod {
    GET("GET"),
    POST("POST");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }
}
