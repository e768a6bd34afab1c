/*
 * Provides one process-wide BusinessApi whose every request is forwarded to a single
 * BusinessApiImpl created on first use. getInstance builds it lazily with double-checked locking.
 * The default alias methods inherited from BusinessApi call these overrides, which in turn call
 * the impl, so both naming schemes end in the same code. Adding a request to the interfaces means
 * adding a forwarding override here as well as an implementation in BusinessApiImpl.
 */
package com.talvavia.dysdk.business;

import android.content.Context;

import com.talvavia.dysdk.business.annotation.FieldMap;
import com.talvavia.dysdk.business.response.BytesResult;
import com.talvavia.dysdk.business.response.CredentialResult;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GiftPackage;
import com.talvavia.dysdk.business.response.GiftPackageBase;
import com.talvavia.dysdk.business.response.GooglePayParamsResult;
import com.talvavia.dysdk.business.response.SdkInitResult;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.business.response.OnestorePayParamsResult;
import com.talvavia.dysdk.business.response.OrderIdResult;
import com.talvavia.dysdk.business.response.ShareConfig;
import com.talvavia.dysdk.business.response.UidResult;
import com.talvavia.dysdk.business.response.UploadRoleResult;

import java.util.Map;

import okhttp3.Call;

public final class BusinessApiSingleton implements BusinessApi {
    /**
     * volatile, so a thread that sees a non-null reference in the unlocked check also sees the
     * fully built object. It is typed as the interface, so callers receive only the interface
     * type.
     */
    private static volatile BusinessApi instance;
    /**
     * Set only by the context constructor and never reassigned. It stays null if the no-argument
     * constructor is used, which nothing here does.
     */
    private BusinessApiImpl impl;

    private BusinessApiSingleton() {
    }

    private BusinessApiSingleton(Context context) {
        impl = new BusinessApiImpl(context);
    }

    /**
     * The context matters only on the first call that finds no instance. Later calls ignore it and
     * return the same object, even if a different context is passed.
     */
    public static BusinessApi getInstance(Context context) {
        // Fast path without locking once the instance exists.
        if (instance != null) {
            return instance;
        }
        synchronized (BusinessApiSingleton.class) {
            // Checked again under the lock because two threads can both pass the first check; only
            // the first to enter creates the object.
            if (instance == null) {
                instance = new BusinessApiSingleton(context);
            }
        }
        return instance;
    }

    /**
     * Every override below only forwards to impl with the same arguments. Parameter filling, such
     * as the app id, token and version, happens in BusinessApiImpl.
     */
    @Override
    public Call getGiftInfo(Map<String, String> params, ResponseCallback<ShareConfig> callback) {
        return impl.getGiftInfo(params, callback);
    }

    @Override
    public Call getGiftInfoDetail(Map<String, String> params, ResponseCallback<OrderIdResult> callback) {
        return impl.getGiftInfoDetail(params, callback);
    }

    @Override
    public Call fetchUrl(String url, ResponseCallback<BytesResult> callback) {
        return impl.fetchUrl(url, callback);
    }


    /**
     * The impl adds game_version and the online flag before sending.
     */
    @Override
    public Call sdkInit(@FieldMap Map<String, String> params, ResponseCallback<SdkInitResult> callback) {
        return impl.sdkInit(params, callback);
    }

    /**
     * The impl adds cgid from the init result and the online flag.
     */
    @Override
    public Call forceAppPay(@FieldMap Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.forceAppPay(params, callback);
    }

    @Override
    public Call getGooglePayParams(@FieldMap Map<String, String> params, ResponseCallback<GooglePayParamsResult> callback) {
        return impl.getGooglePayParams(params, callback);
    }

    @Override
    public Call getGoogleAssistPayParams(Map<String, String> params, ResponseCallback<GooglePayParamsResult> callback) {
        return impl.getGoogleAssistPayParams(params, callback);
    }

    @Override
    public Call sendGooglePaySuccess(@FieldMap Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.sendGooglePaySuccess(params, callback);
    }

    @Override
    public Call getOneStorePayParams(Map<String, String> params, ResponseCallback<OnestorePayParamsResult> callback) {
        return impl.getOneStorePayParams(params, callback);
    }

    @Override
    public Call sendOneStorePaySuccess(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.sendOneStorePaySuccess(params, callback);
    }


    /**
     * Registration and login calls reach the same impl methods that BusinessApi aliases such as
     * register and login resolve to.
     */
    @Override
    public Call registerUser(@FieldMap Map<String, String> params, ResponseCallback<CredentialResult> callback) {
        return impl.registerUser(params, callback);
    }

    @Override
    public Call registerUserWithDetails(@FieldMap Map<String, String> params, ResponseCallback<UidResult> callback) {
        return impl.registerUserWithDetails(params, callback);
    }

    @Override
    public Call getMobileCode(@FieldMap Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.getMobileCode(params, callback);
    }

    @Override
    public Call loginUser(@FieldMap Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return impl.loginUser(params, callback);
    }

    /**
     * The impl adds os and gameid for this and the other third-party logins.
     */
    @Override
    public Call loginFacebook(@FieldMap Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return impl.loginFacebook(params, callback);
    }

    @Override
    public Call loginGoogle(@FieldMap Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return impl.loginGoogle(params, callback);
    }

    @Override
    public Call loginLine(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return impl.loginLine(params, callback);
    }

    @Override
    public Call loginTwitter(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return impl.loginTwitter(params, callback);
    }

    @Override
    public Call getUserByOauthToken(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return impl.getUserByOauthToken(params, callback);
    }

    @Override
    public Call forgetPassword(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.forgetPassword(params, callback);
    }

    @Override
    public Call checkResetCode(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.checkResetCode(params, callback);
    }

    @Override
    public Call changePassword(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.changePassword(params, callback);
    }

    /**
     * Gift calls depend on a login token that the impl reads at call time, not on anything cached
     * here.
     */
    @Override
    public Call getGift(@FieldMap Map<String, String> params, ResponseCallback<GiftPackageBase> callback) {
        return impl.getGift(params, callback);
    }

    @Override
    public Call getGiftList(@FieldMap Map<String, String> params, ResponseCallback<GiftPackage> callback) {
        return impl.getGiftList(params, callback);
    }

    @Override
    public Call getGiftPositive(@FieldMap Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.getGiftPositive(params, callback);
    }

    @Override
    public Call reportFacebookAdtrace(@FieldMap Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.reportFacebookAdtrace(params, callback);
    }

    @Override
    public Call reportFacebookInstall(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.reportFacebookInstall(params, callback);
    }

    @Override
    public Call sdkLoginRole(Map<String, String> params, ResponseCallback<UploadRoleResult> callback) {
        return impl.sdkLoginRole(params, callback);
    }

    /**
     * The impl fills device, role and session fields, using empty strings when no role data
     * exists.
     */
    @Override
    public Call reportUserActive(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return impl.reportUserActive(params, callback);
    }
}
