/*
 * Bridges the Twitter plugin's login outcome: success starts twitterTokenLogin with both tokens,
 * and an error text goes to the layout's onLoginError.
 */
package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.plugins.twitter.CallBack;

class LoginLayoutTwitterCallback implements CallBack.LoginCallBack {
    final LoginLayout layout;

    LoginLayoutTwitterCallback(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onSuccess(String accessToken, String secretToken) {
        layout.loginHelper.twitterTokenLogin(accessToken, secretToken);
    }

    public void onError(String info) {
        layout.onLoginError(info);
    }
}
