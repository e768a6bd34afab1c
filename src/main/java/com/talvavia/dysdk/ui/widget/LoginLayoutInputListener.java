/*
 * Passes the token delivered by WebLoginDialog straight to the layout's naverTokenLogin, with no
 * checks on it.
 */
package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.ui.dialog.WebLoginDialog;

class LoginLayoutInputListener implements WebLoginDialog.OnTokenListener {
    final LoginLayout layout;

    LoginLayoutInputListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onTokenReceived(String str) {
        layout.loginHelper.naverTokenLogin(str);
    }
}
