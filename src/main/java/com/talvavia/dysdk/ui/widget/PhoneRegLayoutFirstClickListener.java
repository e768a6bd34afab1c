package com.talvavia.dysdk.ui.widget;

import android.view.View;

/**
 * Opens the terms dialog.
 */
class PhoneRegLayoutFirstClickListener implements View.OnClickListener {
    final PhoneRegLayout layout;

    PhoneRegLayoutFirstClickListener(PhoneRegLayout phoneRegLayout) {
        layout = phoneRegLayout;
    }

    public void onClick(View v) {
        layout.termsDialog.show();
    }
}
