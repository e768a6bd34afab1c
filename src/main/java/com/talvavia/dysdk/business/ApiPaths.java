/*
 * Holds the endpoint names used for the SDK's requests, covering gifts, SDK setup, payment, ad
 * tracing, login, roles and account recovery. Most values are relative paths with no leading
 * slash, while the terms, privacy and Naver login entries are full URLs.
 */
package com.talvavia.dysdk.business;

/**
 * Final, so it can't be subclassed; it keeps no state beyond these string constants.
 */
public final class ApiPaths {
    public static final String GIFT_PATH = "gift";
    public static final String GIFT_LIST_PATH = "gift/list";
    public static final String GIFT_POSITIVE_PATH = "gift/positive";
    public static final String TERMS_URL = "https://api.publisher.example/webview/legalv2/terms";
    public static final String PRIVACY_URL = "https://api.publisher.example/webview/legalv2/privacy";
    public static final String NAVER_LOGIN_URL = "https://api.publisher.example/login/naver";
    public static final String SDK_INIT_PATH = "sdk/sdkinit";
    public static final String FORCE_APP_PAY_PATH = "sdk/forceappay";
    /**
     * The three payParamsWithRole paths differ only in their store segment: google, googleassist
     * or onestore.
     */
    public static final String GOOGLE_PAY_PARAMS_PATH = "payment/google/payParamsWithRole";
    public static final String GOOGLE_ASSIST_PAY_PARAMS_PATH = "payment/googleassist/payParamsWithRole";
    public static final String ONESTORE_PAY_PARAMS_PATH = "payment/onestore/payParamsWithRole";
    /**
     * Success paths exist only for google and onestore; there is no googleassist counterpart.
     */
    public static final String GOOGLE_SUCCESS_PAY_PATH = "payment/google/successpay";
    public static final String ONESTORE_SUCCESS_PAY_PATH = "payment/onestore/successpay";
    public static final String GOOGLE_SAVE_BUY_INTENT_PATH = "payment/google/SaveBuyIntent";
    /**
     * 上报FacebookAdtrace
     */
    public static final String FACEBOOK_ADTRACE_PATH = "adtrace/facebook";
    /**
     * 上报FacebookInstall
     */
    public static final String FACEBOOK_INSTALL_PATH = "adtrace/facebook/install";
    /**
     * Holds the same string as GIFT_DETAIL_PATH further down, so both constants name one endpoint.
     */
    public static final String GIFT_INFO_PATH = "gift/info";
    /**
     * 注册
     */
    public static final String REGISTER_PATH = "user/register";
    /**
     * 登陆
     */
    public static final String LOGIN_PATH = "user/login";
    /**
     * Token登录
     */
    public static final String LOGIN_BY_TOKEN_PATH = "user/loginByToken";
    public static final String FACEBOOK_LOGIN_PATH = "login/facebook";
    public static final String GOOGLE_LOGIN_PATH = "login/google";
    /**
     * The capital letters in GetByOauthToken are part of the value. The same holds for the User/
     * prefix of the password paths below, unlike the lowercase user/ paths above.
     */
    public static final String OAUTH_TOKEN_PATH = "user/GetByOauthToken";
    public static final String LINE_LOGIN_PATH = "login/line";
    public static final String TWITTER_LOGIN_PATH = "login/twitter";

    public static final String MOBILE_CODE_PATH = "user/getMobileCode";

    public static final String SDK_LOGIN_ROLE_PATH = "role/sdkLoginRole";

    /**
     * 忘记密码
     */
    public static final String FORGET_PASSWORD_PATH = "User/forgetPwdByUsernameAndEmail";

    /**
     * 效验验证码
     */
    public static final String CHECK_CODE_PATH = "User/checkCode";

    /**
     * 修改密码
     */
    public static final String CHANGE_PASSWORD_PATH = "User/changePassword";

    /**
     * 获取礼包详情
     */
    public static final String GIFT_DETAIL_PATH = "gift/info";

    /**
     * 上报用户活跃
     */
    public static final String REPORT_USER_ACTIVE_PATH = "sdk/reportUserActive";

}
