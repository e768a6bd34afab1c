/*
 * Hides the phone registration layout's repeated-password error row, the parent of
 * passwordRepeatErrorLayout, once the watched view gains focus; losing focus does nothing.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class PhoneRegLayoutPasswordRepeatErrorFocusListener implements View.OnFocusChangeListener {
    final PhoneRegLayout layout;

    PhoneRegLayoutPasswordRepeatErrorFocusListener(PhoneRegLayout phoneRegLayout) {
        layout = phoneRegLayout;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((View) layout.passwordRepeatErrorLayout.getParent()).setVisibility(View.GONE);
        }
    }
}
