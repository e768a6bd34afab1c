/*
 * Shows the layout's privacyDialog on each click; the dialog must already exist when the click
 * arrives.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class PhoneRegLayoutPrivacyClickListener implements View.OnClickListener {
    final PhoneRegLayout layout;

    PhoneRegLayoutPrivacyClickListener(PhoneRegLayout phoneRegLayout) {
        layout = phoneRegLayout;
    }

    public void onClick(View v) {
        layout.privacyDialog.show();
    }
}
