/*
 * Tapping the view hides the password error row by setting the parent of passwordErrorLayout to
 * GONE.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class LoginLayoutPasswordErrorClickListener implements View.OnClickListener {
    final LoginLayout layout;

    LoginLayoutPasswordErrorClickListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onClick(View v) {
        ((View) layout.passwordErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
