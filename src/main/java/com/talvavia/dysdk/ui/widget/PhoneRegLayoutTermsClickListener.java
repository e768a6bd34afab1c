/*
 * Shows the layout's termsDialog on each click; it must be created before any click.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class PhoneRegLayoutTermsClickListener implements View.OnClickListener {
    final PhoneRegLayout layout;

    PhoneRegLayoutTermsClickListener(PhoneRegLayout phoneRegLayout) {
        layout = phoneRegLayout;
    }

    public void onClick(View v) {
        layout.termsDialog.show();
    }
}
