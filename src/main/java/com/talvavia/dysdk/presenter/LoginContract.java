package com.talvavia.dysdk.presenter;

import android.app.Activity;
import android.content.Intent;

import com.talvavia.dysdk.plugins.twitter.CallBack;

/**
 * Contract for login work: account, Google, Facebook, Line, Twitter and Naver login,
 * registration, and password recovery by email code.
 */
public interface LoginContract {
    /**
     * These three start their flow from an Activity, so they finish only through
     * handleActivityResult.
     */
    void googleLogin(Activity activity);
    void facebookLogin(Activity activity);
    void lineLogin(Activity activity);

    void quickRegister();
    /**
     * Activity results must be forwarded here so platform login flows can complete.
     */
    void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);


    /**
     * Account login also takes the remember-password and auto-login choices in one call.
     */
    void login(String username, String password, boolean rememberPassword, boolean autoLogin);
    void loginWithCallback(Activity activity, CallBack.LoginCallBack callBack);

    /**
     * Token logins take credentials a platform plugin has already obtained, so no Activity is
     * passed.
     */
    void naverTokenLogin(String token);
    void facebookTokenLogin(String userId, String token);
    void register(String username, String password, String email);
    /**
     * All Line account values are passed as strings, as the plugin gives them.
     */
    void lineTokenLogin(String token, String userId, String displayName, String pictureUrl);

    void checkMobileCaptcha(String mobile, String captcha);
    /**
     * First step of recovery: send the code, check it with verifyEmailCode, then resetPassword
     * with the same username and email.
     */
    void sendEmailCode(String username, String email);

    /**
     * Twitter uses OAuth 1.0a, so both the token and its secret are needed.
     */
    void twitterTokenLogin(String oauthToken, String oauthTokenSecret);
    void verifyEmailCode(String username, String code, String email);
    /**
     * The password reset adds the new password to the username, code and email of the code check.
     */
    void resetPassword(String username, String code, String password, String email);
}
