/*
 * Combines the gift, SDK and user request interfaces into one type. It adds shorter alias names
 * whose default bodies hand each call straight to an inherited request method, so implementations
 * only supply the inherited methods.
 */
package com.talvavia.dysdk.business;

import com.talvavia.dysdk.business.network.api.GiftApi;
import com.talvavia.dysdk.business.network.api.SdkApi;
import com.talvavia.dysdk.business.network.api.UserApi;
import com.talvavia.dysdk.business.response.CredentialResult;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.business.response.UidResult;

import java.util.Map;

import okhttp3.Call;

/**
 * Implemented by BusinessApiImpl and BusinessApiSingleton. On the singleton the aliases reach its
 * forwarding overrides first and then the impl.
 */
public interface BusinessApi extends GiftApi, SdkApi, UserApi {

    /**
     * The names the login presenter uses, each handed on to the request of the same job.
     */
    default Call login(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return loginUser(params, callback);
    }

    /**
     * register and quickRegister differ: this one goes to the detailed registration and yields a
     * UidResult, while quickRegister goes to plain registration and yields a CredentialResult.
     */
    default Call register(Map<String, String> params, ResponseCallback<UidResult> callback) {
        return registerUserWithDetails(params, callback);
    }

    default Call quickRegister(Map<String, String> params, ResponseCallback<CredentialResult> callback) {
        return registerUser(params, callback);
    }

    default Call googleLogin(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return loginGoogle(params, callback);
    }

    default Call facebookLogin(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return loginFacebook(params, callback);
    }

    default Call lineLogin(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return loginLine(params, callback);
    }

    default Call twitterLogin(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return loginTwitter(params, callback);
    }

    /**
     * Naver has no dedicated login call; it reuses getUserByOauthToken, which in BusinessApiImpl
     * also adds os and gameid.
     */
    default Call naverLogin(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return getUserByOauthToken(params, callback);
    }

    default Call sendEmailCode(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return forgetPassword(params, callback);
    }

    default Call verifyEmailCode(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return checkResetCode(params, callback);
    }

    default Call resetPassword(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return changePassword(params, callback);
    }

    /**
     * Forwards to getMobileCode; the mapping is by alias only, and nothing is checked locally.
     */
    default Call checkMobileCaptcha(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return getMobileCode(params, callback);
    }
}
