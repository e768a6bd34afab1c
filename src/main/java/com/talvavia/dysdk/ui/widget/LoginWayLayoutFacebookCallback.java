/*
 * Bridges the Facebook plugin's login outcome to the login-way layout. Success continues with a
 * token login, while cancel and error become LoginResult objects for its callback.
 */
package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.plugins.facebook.CallBack;

class LoginWayLayoutFacebookCallback implements CallBack.LoginCallBack {
    final LoginWayLayout layout;

    LoginWayLayoutFacebookCallback(LoginWayLayout loginWayLayout) {
        layout = loginWayLayout;
    }

    public void onSuccess(String accessToken, String userId) {
        // The plugin passes the token first, but facebookTokenLogin takes userId first.
        layout.loginHelper.facebookTokenLogin(userId, accessToken);
    }

    public void onCancel() {
        LoginResult result = new LoginResult();
        result.setCancel().setErrorMsg(layout.getStringByName("shunbdy_sdk_msg_fail_login_cancel"));
        // The result is dropped when no callBack is set.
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
