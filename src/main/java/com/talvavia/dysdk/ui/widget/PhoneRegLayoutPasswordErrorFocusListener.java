/*
 * Hides the phone registration layout's password error row, the parent of passwordErrorLayout,
 * once the watched view gains focus; losing focus does nothing.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class PhoneRegLayoutPasswordErrorFocusListener implements View.OnFocusChangeListener {
    final PhoneRegLayout layout;

    PhoneRegLayoutPasswordErrorFocusListener(PhoneRegLayout phoneRegLayout) {
        layout = phoneRegLayout;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((View) layout.passwordErrorLayout.getParent()).setVisibility(View.GONE);
        }
    }
}
