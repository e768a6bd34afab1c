/*
 * Turns each login, registration and password-recovery action into a parameter map for
 * businessService, paired with a small callback object that reports back to this presenter. Login
 * calls first notify the optional Facebook and Google plugins, show progress on loginView and mark
 * SdkCore's shared login result as in progress. Each login callback then ends in
 * handleLoginResult, which publishes the outcome to SdkCore, saves the account on success and
 * dismisses the progress. Registration uses registerView, while the e-mail code, verify and reset
 * steps use processView, whose callbacks dismiss progress themselves. Facebook, Line and Twitter
 * reuse a token their plugin already holds and start the plugin's own sign-in only when none is
 * usable, while Google sign-in returns through handleActivityResult.
 */
package com.talvavia.dysdk.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.plugins.facebook.FacebookSdkProxy;
import com.talvavia.dysdk.plugins.google.GoogleSdkProxy;
import com.talvavia.dysdk.plugins.twitter.CallBack;
import com.talvavia.dysdk.ui.view.AccountView;
import com.talvavia.dysdk.ui.view.LoginView;
import com.talvavia.dysdk.ui.view.RegisterView;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理各平台登录、注册和找回密码请求的presenter
 */
public class LoginPresenter extends BasePresenter implements LoginContract {

    /**
     * Request code passed when the Google plugin launches sign-in; handleActivityResult matches on
     * it to pick the sign-in reply out of other activity results.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST = 10000;

    /**
     * Private, so callbacks reach it only through handleLoginResult; the two views below are
     * package-private so callbacks in this package can call them directly, as the e-mail and reset
     * callbacks do with processView.
     */
    private LoginView loginView;
    AccountView processView;
    RegisterView registerView;

    public LoginPresenter(Context context, LoginView loginView, AccountView processView, RegisterView registerView) {
        super(context);
        this.loginView = loginView;
        this.processView = processView;
        this.registerView = registerView;
    }

    /**
     * Shared end point of every login callback. pw is what gets saved with the account: social
     * callbacks pass an empty string with both flags true, while PasswordLoginCallback passes the
     * trimmed typed password and the user's own choices.
     */
    final void handleLoginResult(UserLoginResult result, Platform platform,
                                 String pw, boolean hasRemeberPw, boolean hasAuto) {
        LoginResult loginResult = new LoginResult();
        // A fresh LoginResult is built from each reply, and its status is SECCUSS or FAIL
        // according to isSuccess().
        loginResult.setStatus(result.isSuccess() ?
                LoginResult.Status.SECCUSS : LoginResult.Status.FAIL);
        loginResult.setCode(result.getCode());
        loginResult.setErrorMsg(result.getErrorMsg());
        loginResult.setUid(result.getUserId());
        loginResult.setUserName(result.getUsername());
        loginResult.setNickName(result.getNickname());
        loginResult.setAvatar(result.getAvatar());
        loginResult.setToken(result.getToken());
        loginResult.setPlatform(platform);

        // This is published before the success check, so SdkCore receives failed results as well
        // as successful ones.
        SdkCore.getInstance().updateLoginResult(loginResult);

        if (loginResult.isSeccuss()) {
            // The account is stored only on success, with the current time in milliseconds as its
            // last login time.
            AccountEntity newUser = new AccountEntity();
            newUser.setUid(result.getUserId())
                    .setUsername(result.getUsername())
                    .setPassword(pw)
                    .setNickname(result.getNickname())
                    .setAvatar(result.getAvatar())
                    .setToken(result.getToken())
                    .setRememberPassword(hasRemeberPw)
                    .setAutoLogin(hasAuto)
                    .setLastLoginTime(System.currentTimeMillis())
                    .setPlatform(platform);
            // 记录登录
            dataStore.saveAccount(newUser);

            SdkCore.getInstance().uploadPlayerInfo();

            // The login event is always sent after a successful login, the register event only when
            // the server reports a new user.
            SdkCore.getInstance().uploadLogin();

            if (result.isNewUser()) {
                SdkCore.getInstance().uploadNormalRegister();
            }
        }

        // 回调登录结果
        loginView.dismissProgress();
        // Runs after SdkCore and the account store have been updated, on both success and failure,
        // so the view always gets the result and its progress is always dismissed.
        loginView.onLoginResult(loginResult);
    }

    /**
     * 登录前通知Facebook和Google插件
     */
    private void notifyLoginStart() {
        // Either plugin may be absent; a null one is skipped and login goes on without it.
        FacebookSdkProxy facebookPlugin = SdkCore.getInstance().getFacebookPlugin();
        if (facebookPlugin != null) {
            facebookPlugin.beginLogin();
        }
        GoogleSdkProxy googlePlugin = SdkCore.getInstance().getGooglePlugin();
        if (googlePlugin != null) {
            googlePlugin.beginLogin();
        }
    }

    /**
     * 注册前通知Facebook和Google插件
     */
    private void notifyRegisterStart() {
        // Same null skipping as notifyLoginStart, but these are the register hooks.
        FacebookSdkProxy facebookPlugin = SdkCore.getInstance().getFacebookPlugin();
        if (facebookPlugin != null) {
            facebookPlugin.beginRegister();
        }
        GoogleSdkProxy googlePlugin = SdkCore.getInstance().getGooglePlugin();
        if (googlePlugin != null) {
            googlePlugin.beginRegister();
        }
    }

    @Override
    public void quickRegister() {
        notifyRegisterStart();
        registerView.showProgress(getLocalizedString("shunbdy_sdk_msg_reging"));
        Map<String, String> params = new HashMap<>();
        // Quick registration sends a blank username, password, e-mail and code with reg_type 3,
        // while register sends the user's input with reg_type 1.
        params.put("username", "");
        params.put("pwd", "");
        params.put("reg_type", "3");
        params.put("email", "");
        params.put("code", "");
        businessService.quickRegister(params,
                new QuickRegisterCallback(this));
    }

    @Override
    public void googleLogin(Activity activity) {
        // The Google sign-in flow needs getGoogleClientId(), so nothing is launched while
        // it is empty.
        if (SdkCore.getInstance().getGoogleClientId().isEmpty()) {
            showToast("GoogleClientId is empty");
            return;
        }
        // A configured client id is not enough on its own: without the Google plugin only a toast
        // is shown and nothing is launched.
        GoogleSdkProxy gsk = SdkCore.getInstance().getGooglePlugin();
        if (gsk == null) {
            showToast("Google login is not supported.");
        } else {
            gsk.showGoogleLogin(activity, GOOGLE_SIGN_IN_REQUEST,
                    SdkCore.getInstance().getGoogleClientId());
        }
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode,
                                     Intent data) {
        // Only GOOGLE_SIGN_IN_REQUEST is handled here, and other request codes are ignored.
        switch (requestCode) {
            case GOOGLE_SIGN_IN_REQUEST:
                // A cancel, an OK with data, and anything else (including RESULT_OK with null
                // data) each end differently, and only the OK-with-data branch starts a server
                // login.
                if (resultCode == Activity.RESULT_CANCELED) {
                    showToast("用户取消登录");
                } else if (resultCode == Activity.RESULT_OK && data != null) {
                    GoogleSdkProxy gsk = SdkCore.getInstance().getGooglePlugin();
                    if (gsk == null) {
                        return;
                    }
                    String idToken = gsk.getIdToken(activity, data);
                    // A null or whitespace-only token stops here, before any progress is shown or
                    // the status is changed.
                    if (idToken == null || idToken.trim().isEmpty()) {
                        showToast("idToken is null ");
                        return;
                    }
                    // Progress and the ING status are set only once a usable token exists, so the
                    // progress shown here is later dismissed by handleLoginResult through
                    // GoogleLoginCallback.
                    notifyLoginStart();
                    loginView.showProgress(getLocalizedString("shunbdy_sdk_msg_logining"));
                    SdkCore.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
                    Map<String, String> params = new HashMap<>();
                    params.put("token", idToken);
                    businessService.googleLogin(params, new GoogleLoginCallback(this));
                    break;
                } else {
                    showToast("登录失败");
                }
        }
    }

    @Override
    public void loginWithCallback(Activity activity, CallBack.LoginCallBack callBack) {
        // Without the Twitter plugin the call does nothing and callBack is never used.
        if (SdkCore.getInstance().getTwitterPlugin() == null) {
            return;
        }
        // A non-empty stored access token is sent straight to the server with its secret, and
        // callBack is passed on only when the plugin's own sign-in has to run.
        if (!"".equals(SdkCore.getInstance().getTwitterPlugin().getAccessToken())) {
            twitterTokenLogin(SdkCore.getInstance().getTwitterPlugin().getAccessToken(),
                    SdkCore.getInstance().getTwitterPlugin().getSecret());
            return;
        }
        SdkCore.getInstance().getTwitterPlugin().toLogin(activity, callBack);
    }

    @Override
    public void naverTokenLogin(String info) {
        notifyLoginStart();
        // This follows the same steps as the other token logins: notify the plugins, show
        // progress, mark the result ING, then post the token, with NaverLoginCallback finishing
        // through handleLoginResult.
        Map<String, String> params = new HashMap<>();
        params.put("token", info);

        loginView.showProgress(getLocalizedString("shunbdy_sdk_msg_logining"));
        SdkCore.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        businessService.naverLogin(params, new NaverLoginCallback(this));
    }

    @Override
    public void facebookTokenLogin(String userId, String token) {
        notifyLoginStart();
        Map<String, String> params = new HashMap<>();
        // The Facebook user id goes with the token, under the key userid.
        params.put("userid", userId);
        params.put("token", token);

        loginView.showProgress(getLocalizedString("shunbdy_sdk_msg_logining"));
        SdkCore.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        businessService.facebookLogin(params, new FacebookLoginCallback(this));
    }

    @Override
    public void register(String username, String password, String email) {
        notifyRegisterStart();
        registerView.showProgress(getLocalizedString("shunbdy_sdk_msg_reging"));
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("pwd", password);
        params.put("reg_type", "1");
        params.put("email", email);
        params.put("code", "");
        businessService.register(params,
                new RegisterCallback(this));
    }

    @Override
    public void lineTokenLogin(String token, String userId, String displayName, String pictureUrl) {
        notifyLoginStart();
        Map<String, String> params = new HashMap<>();
        // Line also sends the user id, display name and picture URL along with the token.
        params.put("token", token);
        params.put("userId", userId);
        params.put("displayName", displayName);
        params.put("pictureUrl", pictureUrl);

        loginView.showProgress(getLocalizedString("shunbdy_sdk_msg_logining"));
        SdkCore.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        businessService.lineLogin(params, new LineLoginCallback(this));
    }

    @Override
    public void login(String username, String password,
                                 boolean hasRemeberPw, boolean hasAuto) {
        notifyLoginStart();
        loginView.showProgress(getLocalizedString("shunbdy_sdk_msg_logining"));
        SdkCore.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> params = new HashMap<>();
        // Blank credentials are not rejected here: a null becomes an empty string and any other
        // value is trimmed before it is sent.
        params.put("username", username == null ? "" : username.trim());
        params.put("pwd", password == null ? "" : password.trim());
        // The untrimmed password goes to the callback, which trims it the same way before it is
        // saved.
        businessService.login(params, new PasswordLoginCallback(this,
                password, hasRemeberPw, hasAuto));
    }

    @Override
    public void facebookLogin(Activity activity) {
        if (SdkCore.getInstance().getFacebookPlugin() == null) {
            return;
        }
        // A still-valid Facebook token is reused for a direct server login, and only an expired
        // one opens the Facebook sign-in.
        if (!SdkCore.getInstance().getFacebookPlugin().isAccessTokenExpired()) {
            facebookTokenLogin(SdkCore.getInstance().getFacebookPlugin().getCurrentUserId(),
                    SdkCore.getInstance().getFacebookPlugin().getCurrentToken());
            return;
        }
        SdkCore.getInstance().getFacebookPlugin().toFBLogin(activity);
    }

    @Override
    public void twitterTokenLogin(String oauthToken, String oauthToken_secret) {
        notifyLoginStart();
        Map<String, String> params = new HashMap<>();
        params.put("token", oauthToken);
        params.put("secret", oauthToken_secret);

        loginView.showProgress(getLocalizedString("shunbdy_sdk_msg_logining"));
        SdkCore.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        businessService.twitterLogin(params, new TwitterLoginCallback(this));
    }

    @Override
    public void verifyEmailCode(String mobile, String captcha, String email) {
        Map<String, String> params = new HashMap<>();
        // The mobile argument is sent under the username key.
        params.put("username", mobile);
        params.put("code", captcha);
        params.put("email", email);

        // VerifyCodeCallback dismisses this progress before it reports through onVerifyResult.
        processView.showProgress(getLocalizedString("shunbdy_sdk_msg_processing"));
        businessService.verifyEmailCode(params, new VerifyCodeCallback(this));
    }

    @Override
    public void resetPassword(String mobile, String captcha, String password, String email) {
        Map<String, String> params = new HashMap<>();
        params.put("username", mobile);
        params.put("code", captcha);
        params.put("new_password", password);
        params.put("email", email);

        // SetPasswordCallback dismisses this progress before it reports through onResetResult.
        processView.showProgress(getLocalizedString("shunbdy_sdk_msg_processing"));
        businessService.resetPassword(params, new SetPasswordCallback(this));
    }

    @Override
    public void lineLogin(Activity activity) {
        if (SdkCore.getInstance().getLinePlugin() == null) {
            return;
        }
        String token = SdkCore.getInstance().getLinePlugin().getCurrentAccessToken();
        String userId = SdkCore.getInstance().getLinePlugin().getUserId();
        String pictureUrl = SdkCore.getInstance().getLinePlugin().getPictureUrl();
        String displayName = SdkCore.getInstance().getLinePlugin().getDisplayName();
        // ING is set before the branch, so it is also set while the interactive Line sign-in runs;
        // an empty token opens that sign-in, and any other value goes to a direct token login.
        SdkCore.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        if ("".equals(token)) {
            SdkCore.getInstance().getLinePlugin().loginWithLine(activity);
        } else {
            lineTokenLogin(token, userId, displayName, pictureUrl);
        }
    }

    @Override
    public void checkMobileCaptcha(String mobile, String captcha) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("captcha", captcha);
        // Unlike the e-mail steps, this shows no progress, and type is always sent as "1".
        params.put("type", "1");
        businessService.checkMobileCaptcha(params, new MobileCodeCallback(this));
    }

    @Override
    public void sendEmailCode(String username, String email) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("email", email);

        // EmailCodeCallback dismisses this progress and then reports through onCheckResult.
        processView.showProgress(getLocalizedString("shunbdy_sdk_msg_processing"));
        businessService.sendEmailCode(params, new EmailCodeCallback(this));
    }
}
