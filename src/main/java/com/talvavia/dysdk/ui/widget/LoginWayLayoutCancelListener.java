package com.talvavia.dysdk.ui.widget;

import android.content.DialogInterface;

/**
 * Cancelling progress hides it and marks the layout as cancelled.
 */
class LoginWayLayoutCancelListener implements DialogInterface.OnCancelListener {
    final LoginWayLayout layout;

    LoginWayLayoutCancelListener(LoginWayLayout loginWayLayout) {
        layout = loginWayLayout;
    }

    public void onCancel(DialogInterface dialog) {
        layout.dismissProgress();
        layout.cancelled = true;
    }
}
