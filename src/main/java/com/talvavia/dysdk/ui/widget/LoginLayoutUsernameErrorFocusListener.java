/*
 * Hides the username error row, the parent of usernameErrorLayout, as soon as the watched view
 * gains focus; losing focus changes nothing.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class LoginLayoutUsernameErrorFocusListener implements View.OnFocusChangeListener {
    final LoginLayout layout;

    LoginLayoutUsernameErrorFocusListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((View) layout.usernameErrorLayout.getParent()).setVisibility(View.GONE);
        }
    }
}
