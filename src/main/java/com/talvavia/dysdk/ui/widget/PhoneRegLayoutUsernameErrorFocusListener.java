/*
 * Hides the phone registration layout's username error row, the parent of usernameErrorLayout,
 * once the watched view gains focus; losing focus does nothing.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class PhoneRegLayoutUsernameErrorFocusListener implements View.OnFocusChangeListener {
    final PhoneRegLayout layout;

    PhoneRegLayoutUsernameErrorFocusListener(PhoneRegLayout phoneRegLayout) {
        layout = phoneRegLayout;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((View) layout.usernameErrorLayout.getParent()).setVisibility(View.GONE);
        }
    }
}
