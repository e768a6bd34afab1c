/*
 * Tapping the view hides the phone registration layout's password error row, which is the parent
 * of passwordErrorLayout.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class PhoneRegLayoutPasswordErrorClickListener implements View.OnClickListener {
    final PhoneRegLayout layout;

    PhoneRegLayoutPasswordErrorClickListener(PhoneRegLayout phoneRegLayout) {
        layout = phoneRegLayout;
    }

    public void onClick(View v) {
        ((View) layout.passwordErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
