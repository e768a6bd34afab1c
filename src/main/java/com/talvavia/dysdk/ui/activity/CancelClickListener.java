/*
 * Click handler for the cancel choice of an SSL-error prompt. It tells the WebView to cancel the
 * pending load through the stored handler, then finishes the activity.
 */
package com.talvavia.dysdk.ui.activity;

import android.view.View;
import android.webkit.SslErrorHandler;

class CancelClickListener implements View.OnClickListener {
    final UserActivity activity;
    final SslErrorHandler handler;

    CancelClickListener(UserActivity userActivity, SslErrorHandler sslErrorHandler) {
        activity = userActivity;
        handler = sslErrorHandler;
    }

    @Override
    public void onClick(View v) {
        handler.cancel();
        activity.finish();
    }
}
