/*
 * Cancel button of WebPayModel's SSL dialog: it cancels the pending SslErrorHandler and then ends
 * the payment through payCancel.
 */
package com.talvavia.dysdk.model;

import android.view.View;
import android.webkit.SslErrorHandler;

class SslCancelListener implements View.OnClickListener {
    final WebPayModel owner;
    final SslErrorHandler handler;

    SslCancelListener(WebPayModel owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.cancel();
        owner.payCancel();
    }
}
