/*
 * Turns any click on the view it is attached to into a call to login().
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class LoginLayoutClickListener implements View.OnClickListener {
    final LoginLayout layout;

    LoginLayoutClickListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onClick(View v) {
        layout.login();
    }
}
