/*
 * Bridges the Facebook plugin's login outcome to the login layout. Success continues with a token
 * login, while cancel and error become LoginResult objects for the layout's callback.
 */
package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.plugins.facebook.CallBack;

class LoginLayoutFacebookCallback implements CallBack.LoginCallBack {
    final LoginLayout layout;

    LoginLayoutFacebookCallback(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onSuccess(String accessToken, String userId) {
        // Note the argument order: userId goes first, then the token.
        layout.loginHelper.facebookTokenLogin(userId, accessToken);
    }

    public void onCancel() {
        LoginResult result = new LoginResult();
        result.setCancel().setErrorMsg(layout.getStringByName("shunbdy_sdk_msg_fail_login_cancel"));
        // Without a registered callBack, the result is dropped.
        if (null != layout.callBack)
            layout.callBack.onLoginResult(result);
    }

    public void onError(String error) {
        LoginResult result = new LoginResult();
        result.setFail().setErrorMsg(error);
        if (null != layout.callBack)
            layout.callBack.onLoginResult(result);
    }
}
