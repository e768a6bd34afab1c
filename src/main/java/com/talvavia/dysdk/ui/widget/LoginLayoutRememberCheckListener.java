/*
 * Keeps auto-login dependent on remember-password. Whenever the watched checkbox changes and
 * remindPasswordBox reads unchecked, autoLoginBox is cleared, so auto-login cannot stay on alone.
 */
package com.talvavia.dysdk.ui.widget;

import android.widget.CompoundButton;

class LoginLayoutRememberCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LoginLayout layout;

    LoginLayoutRememberCheckListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!layout.remindPasswordBox.isChecked()) {
            layout.autoLoginBox.setChecked(false);
        }
    }
}
