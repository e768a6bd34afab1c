/*
 * Implements every request of the business API by filling shared parameters into the caller's map
 * and then handing it to one of three request interfaces built by ApiClient. Values such as the
 * app id, login token and role data are read from the ShunbDySdk and SdkCore singletons at call
 * time, not stored, so they must be ready before the matching request is made. Each method mutates
 * the passed map and returns whatever Call the underlying interface returns, and results arrive
 * through the ResponseCallback.
 */
package com.talvavia.dysdk.business;

import android.content.Context;
import android.os.Build;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.business.annotation.FieldMap;
import com.talvavia.dysdk.business.http.ApiClient;
import com.talvavia.dysdk.business.network.api.GiftApi;
import com.talvavia.dysdk.business.network.api.SdkApi;
import com.talvavia.dysdk.business.network.api.UserApi;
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
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.file.AppInfoHelper;

import java.util.Map;

import okhttp3.Call;

public final class BusinessApiImpl implements BusinessApi {
    /**
     * Built once in the constructor by ApiClient and never reassigned. The three fields split the
     * endpoints by area, though getGiftInfo goes through sdkApi and getGiftInfoDetail through
     * userApi.
     */
    private SdkApi sdkApi;
    private UserApi userApi;
    private GiftApi giftApi;
    /**
     * The application context rather than the passed one, kept for the online check in sdkInit and
     * forceAppPay.
     */
    private Context appContext;
    /**
     * The public constructor replaces the 1.0.0 default with the version name AppInfoHelper
     * reports; it is sent as game_version with init and pay-params requests.
     */
    private String gameVersion = "1.0.0";

    /**
     * Read fresh on every call, so a new login is picked up without rebuilding this object.
     * Callers call getToken on the result, so it must be non-null by then.
     */
    private LoginResult getLoginResult() {
        return ShunbDySdk.getInstance().getLoginResult();
    }

    private InitResult getInitResult() {
        return ShunbDySdk.getInstance().getInitResult();
    }

    /**
     * Leaves every field but gameVersion unset; being private, it can't be used from outside, and
     * nothing inside calls it.
     */
    private BusinessApiImpl() {
    }

    public BusinessApiImpl(Context context) {
        // Fails early with a NullPointerException rather than later inside getApplicationContext.
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        appContext = context.getApplicationContext();
        gameVersion = AppInfoHelper.getVersionName(context);
        ApiClient apiClient = new ApiClient(context);
        giftApi = apiClient.createApi(GiftApi.class);
        sdkApi = apiClient.createApi(SdkApi.class);
        userApi = apiClient.createApi(UserApi.class);
    }

    @Override
    public Call getGiftInfo(Map<String, String> params, ResponseCallback<ShareConfig> callback) {
        // Reads the app id from SdkCore, unlike most methods here, which use ShunbDySdk, and
        // stores it under game_id. A key already in the caller's map with that name is
        // overwritten.
        params.put("game_id", SdkCore.getInstance().getInitResult().getAppId());

        return sdkApi.getGiftInfo(params, callback);

    }


    /**
     * 获取礼包详情
     *
     * @param params
     * @param callback
     */
    @Override
    public Call getGiftInfoDetail(Map<String, String> params, ResponseCallback<OrderIdResult> callback) {
        return userApi.getGiftInfoDetail(params, callback);
    }

    @Override
    public Call fetchUrl(String url, ResponseCallback<BytesResult> callback) {
        return sdkApi.fetchUrl(url, callback);
    }


    /**
     * 初始化
     *
     * @param params
     * @param callback
     */
    @Override
    public Call sdkInit(@FieldMap Map<String, String> params, ResponseCallback<SdkInitResult> callback) {
        // Adds game_version and an online flag, 1 or 0 from AppInfoHelper.isOnline; for example,
        // an offline device sends online=0. Like every put here, this changes the caller's map, so
        // the map must be mutable and still holds the added keys after the call.
        params.put("game_version", gameVersion);
        params.put("online", AppInfoHelper.isOnline(appContext) ? "1" : "0");
        return sdkApi.sdkInit(params, callback);
    }

    @Override
    public Call forceAppPay(@FieldMap Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        // The app id is sent under the key cgid for this request, whereas the gift calls use
        // game_id and the login calls use gameid.
        params.put("cgid", getInitResult().getAppId());
        params.put("online", AppInfoHelper.isOnline(appContext) ? "1" : "0");
        return sdkApi.forceAppPay(params, callback);
    }

    /**
     * 获取GooglePayParams
     *
     * @param params
     * @param callback
     */

    @Override
    public Call getGooglePayParams(@FieldMap Map<String, String> params, ResponseCallback<GooglePayParamsResult> callback) {
        // Only the version is added; everything else comes from the caller's map.
        params.put("game_version", gameVersion);
        return sdkApi.getGooglePayParams(params, callback);
    }

    @Override
    public Call getGoogleAssistPayParams(Map<String, String> params, ResponseCallback<GooglePayParamsResult> callback) {
        params.put("game_version", gameVersion);
        return sdkApi.getGoogleAssistPayParams(params, callback);
    }

    /**
     * 向游戏服务器发送Google支付成功信息
     *
     * @param params
     * @param callback
     */
    @Override
    public Call sendGooglePaySuccess(@FieldMap Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        // Passed through untouched: no version, app id or token is added to success reports, for
        // Google or One Store alike.
        return sdkApi.sendGooglePaySuccess(params, callback);
    }

    @Override
    public Call getOneStorePayParams(Map<String, String> params, ResponseCallback<OnestorePayParamsResult> callback) {
        params.put("game_version", gameVersion);
        return sdkApi.getOneStorePayParams(params, callback);
    }

    @Override
    public Call sendOneStorePaySuccess(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return sdkApi.sendOneStorePaySuccess(params, callback);
    }


    /**
     * 用户注册账号或者手机号
     *
     * @param params
     * @param callback
     */
    @Override
    public Call registerUser(@FieldMap Map<String, String> params, ResponseCallback<CredentialResult> callback) {
        // Account requests from here to changePassword add nothing, except the third-party logins
        // and the OAuth token lookup, which add os and gameid.
        return userApi.registerUser(params, callback);
    }

    /**
     * 用户注册账号或者手机号, 带详情
     *
     * @param params
     * @param callback
     */
    @Override
    public Call registerUserWithDetails(@FieldMap Map<String, String> params, ResponseCallback<UidResult> callback) {
        return userApi.registerUserWithDetails(params, callback);
    }

    /**
     * 短信验证码
     *
     * @param params
     * @param callback
     */
    @Override
    public Call getMobileCode(@FieldMap Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return userApi.getMobileCode(params, callback);
    }

    /**
     * 用户登录账号或者手机号
     *
     * @param params
     * @param callback
     */
    @Override
    public Call loginUser(@FieldMap Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        return userApi.loginUser(params, callback);
    }

    @Override
    public Call loginFacebook(@FieldMap Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        // Every third-party login and the OAuth token lookup tag the request with os=android and
        // the app id as gameid. getInitResult must be non-null, or this throws before any request
        // is sent.
        params.put("os", "android");
        params.put("gameid", getInitResult().getAppId());
        return userApi.loginFacebook(params, callback);
    }

    @Override
    public Call loginGoogle(@FieldMap Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        params.put("os", "android");
        params.put("gameid", getInitResult().getAppId());
        return userApi.loginGoogle(params, callback);
    }

    @Override
    public Call loginLine(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        params.put("os", "android");
        params.put("gameid", getInitResult().getAppId());
        return userApi.loginLine(params, callback);
    }

    @Override
    public Call loginTwitter(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        params.put("os", "android");
        params.put("gameid", getInitResult().getAppId());
        return userApi.loginTwitter(params, callback);
    }

    @Override
    public Call getUserByOauthToken(Map<String, String> params, ResponseCallback<UserLoginResult> callback) {
        params.put("os", "android");
        params.put("gameid", getInitResult().getAppId());
        return userApi.getUserByOauthToken(params, callback);
    }

    /**
     * 忘记密码
     * @param params
     * @param callback
     * @return
     */
    @Override
    public Call forgetPassword(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return userApi.forgetPassword(params, callback);
    }

    /**
     * 效验验证码
     * @param params
     * @param callback
     * @return
     */
    @Override
    public Call checkResetCode(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return userApi.checkResetCode(params, callback);
    }

    /**
     * 修改密码
     * @param params
     * @param callback
     * @return
     */
    @Override
    public Call changePassword(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return userApi.changePassword(params, callback);
    }
    /**
     * 开启礼包
     *
     * @param params
     * @param callback
     */

    @Override
    public Call getGift(@FieldMap Map<String, String> params, ResponseCallback<GiftPackageBase> callback) {
        // Opening a gift sends the app id as game_id plus the login token; the list and
        // positive-activation calls below send the token alone.
        params.put("game_id", getInitResult().getAppId());
        params.put("token", getLoginResult().getToken());
        return giftApi.getGift(params, callback);
    }

    @Override
    public Call getGiftList(@FieldMap Map<String, String> params, ResponseCallback<GiftPackage> callback) {
        params.put("token", getLoginResult().getToken());
        return giftApi.getGiftList(params, callback);
    }

    /**
     * 正向激活礼包
     *
     * @param params
     * @param callback
     */

    @Override
    public Call getGiftPositive(@FieldMap Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        params.put("token", getLoginResult().getToken());
        return giftApi.getGiftPositive(params, callback);
    }

    @Override
    public Call reportFacebookAdtrace(@FieldMap Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        // Ad-trace and install reports go out with only the caller's fields.
        return sdkApi.reportFacebookAdtrace(params, callback);
    }

    @Override
    public Call reportFacebookInstall(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        return sdkApi.reportFacebookInstall(params, callback);
    }

    @Override
    public Call sdkLoginRole(Map<String, String> params, ResponseCallback<UploadRoleResult> callback) {
        // Role upload goes through userApi with the caller's map unchanged.
        return userApi.sdkLoginRole(params, callback);
    }

    @Override
    public Call reportUserActive(Map<String, String> params, ResponseCallback<EmptyResult> callback) {
        // Mixes sources: the app id and token come from ShunbDySdk, while the role and device id
        // come from SdkCore.
        params.put("gameid", ShunbDySdk.getInstance().getInitResult().getAppId());
        params.put("token", ShunbDySdk.getInstance().getLoginResult().getToken());
        // When getRoleData returns null, role_id and server_id are both sent as empty strings
        // instead of being left out of the map.
        params.put("role_id", SdkCore.getInstance().getRoleData() == null ? "" : SdkCore.getInstance().getRoleData().getRoleId());
        params.put("server_id", SdkCore.getInstance().getRoleData() == null ? "" : SdkCore.getInstance().getRoleData().getServerId());
        params.put("os", "android");
        // Build.BRAND is the device's brand name as reported by the Android framework.
        params.put("brand", Build.BRAND);
        params.put("deviceid", SdkCore.getInstance().getAndroidId());

        return sdkApi.reportUserActive(params, callback);
    }


}
