/*
 * Chrome client for the agreement dialog. It logs page console messages through the dialog and
 * mirrors load progress into the dialog's progress text as a percentage, such as 45 becoming
 * "45%".
 */
package com.talvavia.dysdk.ui.dialog;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ArticleWebChromeClient extends WebChromeClient {
    final AgreementDialog dialog;

    ArticleWebChromeClient(AgreementDialog agreementDialog) {
        dialog = agreementDialog;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        dialog.logError("onConsoleMessage " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        dialog.progressText.setText(newProgress + "%");
    }
}
