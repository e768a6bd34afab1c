/*
 * Click handler for the continue choice of an SSL-error prompt. It lets the WebView carry on
 * loading despite the certificate error, and it sets the shared SdkConstants.isReady flag to true.
 */
package com.talvavia.dysdk.ui.activity;

import android.view.View;
import android.webkit.SslErrorHandler;

import com.talvavia.dysdk.SdkConstants;

class ProceedClickListener implements View.OnClickListener {
    final UserActivity activity;
    final SslErrorHandler handler;

    ProceedClickListener(UserActivity userActivity, SslErrorHandler sslErrorHandler) {
        activity = userActivity;
        handler = sslErrorHandler;
    }

    @Override
    public void onClick(View v) {
        handler.proceed();
        SdkConstants.isReady = true;
    }
}
