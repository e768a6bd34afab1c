/*
 * Reacts to a checkbox change by forcing autoLoginBox unchecked whenever the new state is
 * unchecked; a checked state is left alone.
 */
package com.talvavia.dysdk.ui.widget;

import android.widget.CompoundButton;

class LoginLayoutAutoLoginListener implements CompoundButton.OnCheckedChangeListener {
    final LoginLayout layout;

    LoginLayoutAutoLoginListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            layout.autoLoginBox.setChecked(false);
        }
    }
}
