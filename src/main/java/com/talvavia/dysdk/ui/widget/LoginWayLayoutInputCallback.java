/*
 * Passes the token delivered by WebLoginDialog straight to the login-way layout's naverTokenLogin,
 * with no checks on it.
 */
package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.ui.dialog.WebLoginDialog;

class LoginWayLayoutInputCallback implements WebLoginDialog.OnTokenListener {
    final LoginWayLayout layout;

    LoginWayLayoutInputCallback(LoginWayLayout loginWayLayout) {
        layout = loginWayLayout;
    }

    public void onTokenReceived(String str) {
        layout.loginHelper.naverTokenLogin(str);
    }
}
