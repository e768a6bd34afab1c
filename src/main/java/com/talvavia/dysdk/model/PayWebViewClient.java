/*
 * Watches page loads in WebPayModel's WebView. It drives the progress bar, logs errors and makes
 * the web view visible on load, HTTP and SSL errors, and routes SSL errors to the model's confirm
 * dialog. It also intercepts navigations that end the payment or must leave the WebView. Returning
 * true from shouldOverrideUrlLoading stops the WebView from loading that URL itself, which is how
 * the special prefixes become intents, failPay or paySuccess.
 */
package com.talvavia.dysdk.model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

class PayWebViewClient extends WebViewClient {

    final WebPayModel owner;
    PayWebViewClient(WebPayModel owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hides the bar and dismisses the message on finish, even if onProgressChanged never
        // reached 100.
        owner.progressBar.setVisibility(View.GONE);
        owner.dismissProgress();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        owner.logError("onPageStarted " + url);
        // Each new page makes the bar visible and restarts it at zero.
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.progressBar.setProgress(0);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        owner.logError("onReceivedClientCertRequest ");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Errors make the web view visible even if openPayWayPage had hidden it.
        owner.webView.setVisibility(View.VISIBLE);
        owner.logError("onReceivedError0 " + errorCode + " " + description + " " + failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // From API 23 on, the error code and description are logged; older versions log the error
        // through toString.
        owner.logError("onReceivedError1 " + (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? error.getErrorCode() + " " + error.getDescription() : error.toString()));
        owner.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        owner.logError("onReceivedHttpAuthRequest " + host);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        owner.logError("onReceivedHttpError " + (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? errorResponse.getStatusCode() + " " + errorResponse.getReasonPhrase() : errorResponse.toString()));
        owner.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        owner.logError("onReceivedSslError " + error.toString());
        owner.webView.setVisibility(View.VISIBLE);
        // super is not called here; the handler stays pending until the dialog's proceed or cancel
        // listener resolves it.
        owner.showSslDialog(handler);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        owner.logError("shouldOverrideUrlLoading1  ");
        // The default implementation forwards to the String overload with the request URL, so the
        // prefix handling below still applies.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.logError("shouldOverrideUrlLoading " + url);
        // Checks run in order: a null URL goes to super, then the prefix checks, then the status
        // check; the first match wins.
        if (url == null)
            return super.shouldOverrideUrlLoading(view, url);
        else if (url.startsWith("sms")) {
            Uri telurl = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_SENDTO, telurl);
            owner.activity.startActivity(intent);
            return true;
        } else if (url.startsWith("qqy://gdk/openbrowser?link=")) {
            // Everything after the openbrowser?link= prefix is parsed as its own URI and opened
            // with ACTION_VIEW, outside the WebView.
            Uri telurl = Uri.parse(url.substring("qqy://gdk/openbrowser?link=".length()));
            Intent intent = new Intent(Intent.ACTION_VIEW, telurl);
            owner.activity.startActivity(intent);
            return true;
        } else if (url.startsWith("qqy://closeWindow")) {
            // closeWindow counts as a failure with the generic fail message, not as a cancel.
            owner.failPay(owner.getStringRes("shunbdy_sdk_msg_fail_pay"));
            return true;
        } else if (url.startsWith("qqes://order/")) {
            owner.paySuccess();
            return true;
        } else {
            // Other URLs finish the payment only when both status=200 and transactionId= appear
            // anywhere in them; status=200 alone still loads normally.
            if (url.contains("status=200")) {
                if (url.contains("transactionId=")) {
                    owner.paySuccess();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
