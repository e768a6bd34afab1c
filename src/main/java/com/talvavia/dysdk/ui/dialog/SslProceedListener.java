/*
 * Continue button of the SSL error prompt: it tells the error's handler to proceed, so the WebView
 * keeps loading, and sets the shared SdkConstants.isReady flag.
 */
package com.talvavia.dysdk.ui.dialog;

import android.view.View;
import android.webkit.SslErrorHandler;

import com.talvavia.dysdk.SdkConstants;

class SslProceedListener implements View.OnClickListener {
    final WebLoginDialog dialog;
    final SslErrorHandler sslHandler;

    SslProceedListener(WebLoginDialog dialog, SslErrorHandler sslHandler) {
        this.dialog = dialog;
        this.sslHandler = sslHandler;
    }

    @Override
    public void onClick(View v) {
        sslHandler.proceed();
        SdkConstants.isReady = true;
    }
}
