/*
 * Declares account endpoints that ApiProxyHandler turns into POST requests built from a field map.
 * They cover registration, mobile codes, password login and four third-party logins, OAuth-token
 * lookup, role login, password reset and change, and a gift-info query. The callback's type
 * argument picks the result class HttpCallback parses into.
 */
package com.talvavia.dysdk.business.network.api;

import com.talvavia.dysdk.business.annotation.FieldMap;
import com.talvavia.dysdk.business.annotation.Post;
import com.talvavia.dysdk.business.response.CredentialResult;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.business.response.OrderIdResult;
import com.talvavia.dysdk.business.response.UidResult;
import com.talvavia.dysdk.business.response.UploadRoleResult;

import java.util.Map;

import okhttp3.Call;

/**
 * Paths are sent exactly as written, so the reset and password endpoints keep their capital
 * "User/" prefix while registration and login use lowercase "user/".
 */
public interface UserApi {

    /**
     * 注册
     */
    @Post(path = "user/register")
    Call registerUser(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<CredentialResult> callback);

    /**
     * This hits the same user/register path as registerUser, but the response is parsed into
     * UidResult instead of CredentialResult. The method the caller picks decides the result shape.
     */
    @Post(path = "user/register")
    Call registerUserWithDetails(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<UidResult> callback);

    /**
     * Sends the field map to user/getMobileCode. The callback is typed EmptyResult, so the caller
     * sees only the success flag, code and error text.
     */
    @Post(path = "user/getMobileCode")
    Call getMobileCode(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult> callback);

    /**
     * 用户登录
     */
    @Post(path = "user/login")
    Call loginUser(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<UserLoginResult> callback);


    /**
     * 使用facebook登录
     */

    @Post(path = "login/facebook")
    Call loginFacebook(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<UserLoginResult> callback);

    /**
     * 使用谷歌登录
     */

    @Post(path = "login/google")
    Call loginGoogle(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<UserLoginResult> callback);

    /**
     * 使用line登录
     */

    @Post(path = "login/line")
    Call loginLine(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<UserLoginResult> callback);

    /**
     * 使用推特登录
     */

    @Post(path = "login/twitter")
    Call loginTwitter(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<UserLoginResult> callback);

    /**
     * 获取三方登录用户信息
     */
    @Post(path = "user/GetByOauthToken")
    Call getUserByOauthToken(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<UserLoginResult> callback);




    /**
     * Posts role login fields to role/sdkLoginRole and parses the reply as UploadRoleResult.
     */
    @Post(path = "role/sdkLoginRole")
    Call sdkLoginRole(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<UploadRoleResult> callback);

    /**
     * 忘记密码。
     */
    @Post(path = "User/forgetPwdByUsernameAndEmail")
    Call forgetPassword(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult> callback);


    /**
     * 验证码验证。
     */
    @Post(path = "User/checkCode")
    Call checkResetCode(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult> callback);


    /**
     * 修改用户密码。
     */
    @Post(path = "User/changePassword")
    Call changePassword(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<EmptyResult> callback);

    /**
     * This shares gift/info with SdkApi.getGiftInfo but parses into OrderIdResult rather than
     * ShareConfig.
     */
    @Post(path = "gift/info")
    Call getGiftInfoDetail(@FieldMap Map<String, String> params, com.talvavia.dysdk.business.ResponseCallback<OrderIdResult> callback);

}
