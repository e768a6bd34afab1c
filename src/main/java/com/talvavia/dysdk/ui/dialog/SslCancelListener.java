/*
 * Cancel button of the SSL error prompt: it cancels the pending load on the error's handler, then
 * closes the whole web login dialog.
 */
package com.talvavia.dysdk.ui.dialog;

import android.view.View;
import android.webkit.SslErrorHandler;

class SslCancelListener implements View.OnClickListener {
    final WebLoginDialog dialog;
    final SslErrorHandler sslHandler;

    SslCancelListener(WebLoginDialog dialog, SslErrorHandler sslHandler) {
        this.dialog = dialog;
        this.sslHandler = sslHandler;
    }

    @Override
    public void onClick(View v) {
        sslHandler.cancel();
        dialog.dismiss();
    }
}
