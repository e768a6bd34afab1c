/*
 * Holds fixed event name strings as public constants. The names mix capitalized words with
 * lowercase underscore forms, so callers should use these constants rather than retype the names,
 * since a different case or spelling gives a different string.
 */
package com.talvavia.dysdk.common;

public final class AnalyticsEvents {
    public static final String EVENT_LOADING_COMPLETED = "Loading_completed";
    public static final String EVENT_LEAD = "Lead";
    public static final String EVENT_START_TUTORIAL = "StartTutorial";
    public static final String EVENT_INITIATE_CHECKOUT = "InitiateCheckout";
    // 第1天用户每日登录
    public static final String EVENT_NEXT_DAY_LOGIN = "next_day_login";
    // 第3天用户每日登录
    public static final String EVENT_DAYS_LOGIN_3 = "days_login_3";
    // 第7天用户每日登录
    public static final String EVENT_DAYS_LOGIN_7 = "days_login_7";
    public static final String EVENT_PREMIUM_PRODUCT = "PremiumProduct";
    public static final String EVENT_CUSTOMIZE_PRODUCT = "CustomizeProduct";
    public static final String EVENT_CONTACT = "Contact";
    public static final String EVENT_SEARCH = "Search";
}
