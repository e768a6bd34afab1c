/*
 * Page lifecycle callbacks for the login WebView: they show and reset the progress bar at page
 * start, hide it at page finish, log errors, and route SSL errors to the dialog's prompt. The
 * String overload of shouldOverrideUrlLoading catches the token redirect, passes the token to the
 * dialog's listener and closes the dialog.
 */
package com.talvavia.dysdk.ui.dialog;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginWebViewClient extends WebViewClient {
    final WebLoginDialog dialog;

    LoginWebViewClient(WebLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dialog.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        dialog.logError("onPageStarted " + url);
        dialog.progressBar.setVisibility(View.VISIBLE);
        dialog.progressBar.setProgress(0);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
        dialog.logError("onReceivedClientCertRequest ");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String message = "错误代码:" + errorCode + "\n";
        message += "描述:" + description + "\n";
        message += "地址:" + failingUrl;
        dialog.logError("onReceivedError0 " + message);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        dialog.logError("onReceivedError1 " + error.toString());
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        dialog.logError("onReceivedHttpAuthRequest " + host);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        dialog.logError("onReceivedHttpError " + errorResponse.toString());
    }

    /**
     * super is not called, because WebViewClient's default cancels the load; the pending handler
     * goes to the dialog's prompt, whose buttons call proceed or cancel.
     */
    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        dialog.logError("onReceivedSslError " + error.toString());
        dialog.showSslErrorDialog(handler);
    }

    /**
     * getUrl exists only from API 21, hence the version check before reading it for the log; the
     * base implementation hands the URL string to the String overload below, so token interception
     * runs on newer APIs too.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        dialog.logError("shouldOverrideUrlLoading1  " + (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH ? request.getUrl().toString() : request.toString()));
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Strips the token prefix and keeps text up to the next "/": a remainder "abc123/extra" gives
     * token "abc123", and "abc123" with no slash gives the whole remainder. Returning true stops
     * the WebView from loading the custom scheme; the dialog closes even when no listener is set.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        dialog.logError("shouldOverrideUrlLoading " + url);
        if (url != null && url.startsWith("qqy://gdk/oauth/token/")) {
            String data = url.substring("qqy://gdk/oauth/token/".length());
            int end = data.indexOf("/");
            String token = end < 0 ? data : data.substring(0, end);
            if (dialog.tokenListener != null) {
                dialog.tokenListener.onTokenReceived(token);
            }
            dialog.dismiss();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
