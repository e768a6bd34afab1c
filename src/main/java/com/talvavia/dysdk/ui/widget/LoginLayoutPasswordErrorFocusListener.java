/*
 * Hides the password error row, the parent of passwordErrorLayout, as soon as the watched view
 * gains focus; losing focus changes nothing.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class LoginLayoutPasswordErrorFocusListener implements View.OnFocusChangeListener {
    final LoginLayout layout;

    LoginLayoutPasswordErrorFocusListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((View) layout.passwordErrorLayout.getParent()).setVisibility(View.GONE);
        }
    }
}
