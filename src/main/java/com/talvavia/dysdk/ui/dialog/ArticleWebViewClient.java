/*
 * WebView client for the agreement dialog. It logs each page event through the dialog. When a page
 * starts it shows the loading view and resets progress to 0%, and when the page finishes it hides
 * the view. SSL errors are routed to the dialog's confirmation prompt. The only URL it intercepts
 * is the close prefix, which dismisses the dialog; all other navigation uses the default handling.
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

class ArticleWebViewClient extends WebViewClient {
    final AgreementDialog dialog;

    ArticleWebViewClient(AgreementDialog agreementDialog) {
        dialog = agreementDialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dialog.logError("onPageFinished " + url);
        dialog.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        dialog.logError("onPageStarted " + url);
        dialog.loadingView.setVisibility(View.VISIBLE);
        // Reset here because ArticleWebChromeClient writes progress only when it changes, so a new
        // page would otherwise start from the last page's value.
        dialog.progressText.setText("0%");
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        super.onReceivedClientCertRequest(view, request);
        dialog.logError("onReceivedClientCertRequest ");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        dialog.logError("onReceivedError0 " + errorCode + " " + description + " " + failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // On API 23 and above the error code and description are logged; older builds log the
        // object's toString.
        String errorStr = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? error.getErrorCode() + " " + error.getDescription() : error.toString();
        dialog.logError("onReceivedError1 " + errorStr);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
        dialog.logError("onReceivedHttpAuthRequest " + host);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        String errorStr = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? errorResponse.getStatusCode() + " " + errorResponse.getReasonPhrase() : errorResponse.toString();
        dialog.logError("onReceivedHttpError " + errorStr);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        dialog.logError("onReceivedSslError " + error.toString());
        dialog.showSslErrorDialog(handler);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        dialog.logError("shouldOverrideUrlLoading1  ");
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        dialog.logError("shouldOverrideUrlLoading " + url);

        // A URL matching the close prefix dismisses the dialog and is consumed, so the WebView
        // never loads it. A null URL skips the test.
        if (url != null && url.startsWith("qqy://gdk/fwindow/close/")) {
            dialog.dismiss();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
