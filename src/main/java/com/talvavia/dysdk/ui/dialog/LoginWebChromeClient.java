/*
 * Logs WebView console output through the login dialog and drives its progress bar from page load
 * progress, hiding the bar at 100 and showing it otherwise.
 */
package com.talvavia.dysdk.ui.dialog;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LoginWebChromeClient extends WebChromeClient {
    final WebLoginDialog dialog;

    LoginWebChromeClient(WebLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        dialog.logError("onConsoleMessage " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Visibility is set on every update, so a later load with progress below 100 shows the bar
        // again.
        dialog.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        dialog.progressBar.setProgress(newProgress);
    }
}
