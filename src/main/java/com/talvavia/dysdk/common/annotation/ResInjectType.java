/*
 * Two resource kinds, VIEW and STRING, each holding a fixed lower-case key that value() returns.
 */
package com.talvavia.dysdk.common.annotation;

/**
 * 注入资源的类型，value() 与 ViewInjector 中的比较值一致。
 */
public enum ResInjectType {
    VIEW("view"),
    STRING("string");

    private final String value;

    ResInjectType(String value) {
        this.value = value;
    }

    public String value() {
        return this.value;
    }
}
