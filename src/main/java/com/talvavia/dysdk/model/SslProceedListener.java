/*
 * Continue button of WebPayModel's SSL dialog: it lets the pending SslErrorHandler proceed with
 * the load and then sets SdkConstants.isReady to true.
 */
package com.talvavia.dysdk.model;

import android.view.View;
import android.webkit.SslErrorHandler;

import com.talvavia.dysdk.SdkConstants;

class SslProceedListener implements View.OnClickListener {
    final WebPayModel owner;
    final SslErrorHandler handler;

    SslProceedListener(WebPayModel owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.proceed();
        SdkConstants.isReady = true;
    }
}
