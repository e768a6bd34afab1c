/*
 * Continue handler of the agreement dialog's SSL prompt. It lets the WebView proceed past the
 * certificate error and sets the shared SdkConstants.isReady flag to true.
 */
package com.talvavia.dysdk.ui.dialog;

import android.view.View;
import android.webkit.SslErrorHandler;

import com.talvavia.dysdk.SdkConstants;

class ProceedDismissListener implements View.OnClickListener {
    final AgreementDialog dialog;
    final SslErrorHandler handler;

    ProceedDismissListener(AgreementDialog agreementDialog, SslErrorHandler sslErrorHandler) {
        dialog = agreementDialog;
        handler = sslErrorHandler;
    }

    @Override
    public void onClick(View v) {
        handler.proceed();
        SdkConstants.isReady = true;
    }
}
