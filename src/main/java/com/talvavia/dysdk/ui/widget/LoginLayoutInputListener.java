package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.ui.dialog.InputDialog;

/**
 * Passes dialog input text on to the login helper.
 */
class LoginLayoutInputListener implements InputDialog.InputListener {
    final LoginLayout layout;

    LoginLayoutInputListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onInput(String str) {
        layout.loginHelper.submitInput(str);
    }
}
