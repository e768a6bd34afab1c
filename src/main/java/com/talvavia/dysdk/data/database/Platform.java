/*
 * Six login platforms, each with a fixed numeric id and a lower-case name.
 */
package com.talvavia.dysdk.data.database;

/**
 * 登录平台：id 存入 account 表的 platform_id 列，name 存入 platform_name 列。
 */
public enum Platform {
    /**
     * The ids are explicit and run from 1 to 6, whereas ordinal() would give 0 to 5.
     */
    TALVAVIA(1, "talvavia"),
    FACEBOOK(2, "facebook"),
    GOOGLE(3, "google"),
    LINE(4, "line"),
    TWITTER(5, "twitter"),
    NAVER(6, "naver");

    private final int id;
    private final String name;

    Platform(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
