/*
 * Cancel handler of the agreement dialog's SSL prompt. It cancels the pending load through the
 * stored handler, then dismisses the agreement dialog itself.
 */
package com.talvavia.dysdk.ui.dialog;

import android.view.View;
import android.webkit.SslErrorHandler;

class CancelDismissListener implements View.OnClickListener {
    final AgreementDialog dialog;
    final SslErrorHandler handler;

    CancelDismissListener(AgreementDialog agreementDialog, SslErrorHandler sslErrorHandler) {
        dialog = agreementDialog;
        handler = sslErrorHandler;
    }

    @Override
    public void onClick(View v) {
        handler.cancel();
        dialog.dismiss();
    }
}
