package com.talvavia.dysdk.ui.widget;

import android.view.View;

/**
 * Opens the privacy dialog.
 */
class PhoneRegLayoutSecondClickListener implements View.OnClickListener {
    final PhoneRegLayout layout;

    PhoneRegLayoutSecondClickListener(PhoneRegLayout phoneRegLayout) {
        layout = phoneRegLayout;
    }

    public void onClick(View v) {
        layout.privacyDialog.show();
    }
}
