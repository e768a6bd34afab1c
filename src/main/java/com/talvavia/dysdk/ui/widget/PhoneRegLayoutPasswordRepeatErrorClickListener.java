/*
 * Tapping the view hides the phone registration layout's repeated-password error row, which is the
 * parent of passwordRepeatErrorLayout.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class PhoneRegLayoutPasswordRepeatErrorClickListener implements View.OnClickListener {
    final PhoneRegLayout layout;

    PhoneRegLayoutPasswordRepeatErrorClickListener(PhoneRegLayout phoneRegLayout) {
        layout = phoneRegLayout;
    }

    public void onClick(View v) {
        ((View) layout.passwordRepeatErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
