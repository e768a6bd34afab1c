/*
 * Tapping the view hides the username error row by setting the parent of usernameErrorLayout to
 * GONE.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class LoginLayoutUsernameErrorClickListener implements View.OnClickListener {
    final LoginLayout layout;

    LoginLayoutUsernameErrorClickListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onClick(View v) {
        ((View) layout.usernameErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
