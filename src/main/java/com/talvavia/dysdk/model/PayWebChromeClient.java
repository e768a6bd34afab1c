/*
 * Mirrors WebView load progress onto WebPayModel's progress bar and progress message, and sends
 * page console output to logError.
 */
package com.talvavia.dysdk.model;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient {

    final WebPayModel owner;
    PayWebChromeClient(WebPayModel owner) {
        this.owner = owner;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        owner.logError("onConsoleMessage " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        owner.progressBar.setProgress(newProgress);
        owner.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        // At 100 the bar hides and the message is dismissed; below that, a value such as 45 shows
        // the loading string followed by (45/100)....
        if (newProgress == 100) {
            owner.dismissProgress();
        } else {
            owner.showProgress(owner.getStringRes("shunbdy_sdk_msg_loading2") + "(" + newProgress + "/100)...");
        }
    }
}
