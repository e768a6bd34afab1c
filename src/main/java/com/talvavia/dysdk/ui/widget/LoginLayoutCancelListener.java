package com.talvavia.dysdk.ui.widget;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog hides it and marks the layout as cancelled.
 */
class LoginLayoutCancelListener implements DialogInterface.OnCancelListener {
    final LoginLayout layout;

    LoginLayoutCancelListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onCancel(DialogInterface dialog) {
        layout.dismissProgress();
        layout.cancelled = true;
    }
}
