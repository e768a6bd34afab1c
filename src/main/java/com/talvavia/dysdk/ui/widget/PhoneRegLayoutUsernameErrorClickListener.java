/*
 * Tapping the view hides the phone registration layout's username error row, which is the parent
 * of usernameErrorLayout.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class PhoneRegLayoutUsernameErrorClickListener implements View.OnClickListener {
    final PhoneRegLayout layout;

    PhoneRegLayoutUsernameErrorClickListener(PhoneRegLayout phoneRegLayout) {
        layout = phoneRegLayout;
    }

    public void onClick(View v) {
        ((View) layout.usernameErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
