/*
 * Bridges the Line plugin's login outcome to the login layout. A successful JSON reply is unpacked
 * into a token login, while cancel and error become LoginResult objects.
 */
package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.plugins.linesdk.CallBack;

import org.json.JSONObject;

class LoginLayoutLineCallback implements CallBack.LoginCallBack {
    final LoginLayout layout;

    LoginLayoutLineCallback(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onSuccess(JSONObject res) {
        // A null reply ends here, and no result is sent anywhere.
        if (res == null) {
            return;
        }
        // optString yields an empty string for a missing key, so absent fields are passed on as
        // empty text.
        String accessToken = res.optString("accessToken");
        String userId = res.optString("userId");
        String avatar = res.optString("pictureUrl");
        String nickName = res.optString("displayName");
        layout.loginHelper.lineTokenLogin(accessToken, userId, nickName, avatar);
    }

    public void onCancel() {
        LoginResult result = new LoginResult();
        result.setCancel().setErrorMsg(layout.getStringByName("shunbdy_sdk_msg_fail_login_cancel"));
        // The result is delivered only when a callBack is set; the same holds in onError.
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
