package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.ui.dialog.InputDialog;

/**
 * Passes the entered text to the login helper.
 */
class LoginWayLayoutInputCallback implements InputDialog.InputListener {
    final LoginWayLayout layout;

    LoginWayLayoutInputCallback(LoginWayLayout loginWayLayout) {
        layout = loginWayLayout;
    }

    public void onInput(String str) {
        layout.loginHelper.submitInput(str);
    }
}
