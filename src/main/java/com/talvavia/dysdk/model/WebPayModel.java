/*
 * Runs a payment in a web page or hands it to another pay screen. onCreate wires PayWebViewClient
 * and PayWebChromeClient to the WebView, configures its settings and opens PayWayActivity for a
 * result. onActivityResult maps the returned id to a PayWay: the web ways upload the order and
 * load a signed URL from buildPayUrl, while ONESTORE and GOOGLE pass payParams to Pay3Activity and
 * close this activity. The clients read webView and progressBar directly and call back into
 * failPay, paySuccess, payCancel and showSslDialog.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayWay;
import com.talvavia.dysdk.file.AppInfoHelper;
import com.talvavia.dysdk.ui.activity.Pay3Activity;
import com.talvavia.dysdk.ui.activity.PayWayActivity;
import com.talvavia.dysdk.ui.dialog.VerifyCerDialog;

import java.net.URLEncoder;
import java.util.Map;

public class WebPayModel extends BasePayModel {
    private TextView messageView;
    /**
     * Package-private so the two clients can show, hide and update this view and the bar below.
     */
    WebView webView;
    ProgressBar progressBar;
    private VerifyCerDialog sslDialog;
    /**
     * Request code for PayWayActivity; onActivityResult acts only on results carrying it.
     */
    private final int payWayRequestCode = 10001;
    private final String openBrowserPrefix = "qqy://gdk/openbrowser?link=";

    /**
     * Both clients are built during construction, but they read webView and progressBar, which are
     * set only when onCreate runs findView.
     */
    private WebViewClient webViewClient = new PayWebViewClient(this);

    private WebChromeClient webChromeClient = new PayWebChromeClient(this);

    protected WebPayModel(Activity activity, PayParams payParams) {
        super(activity, payParams);
    }

    /**
     * The dialog is created once and reused; each call installs new listeners bound to the newest
     * handler, so the buttons resolve the SSL error from the latest call.
     */
    void showSslDialog(final SslErrorHandler handler) {
        if (sslDialog == null) {
            sslDialog = new VerifyCerDialog(activity);
        }
        sslDialog
                .setContinueListener(new SslProceedListener(this, handler))
                .setCancelListener(new SslCancelListener(this, handler));
        sslDialog.show();
    }

    private String buildPayUrl(String url) {
        // A null or blank value uses the default base, an absolute http or https address is kept,
        // and anything else is appended to the default base as a path.
        if (url == null || url.trim().isEmpty())
            url = "https://api.gamepay.example/";
        else if (url.startsWith("http://") || url.startsWith("https://"))
            url = url;
        else
            url = "https://api.gamepay.example/" + url;
        StringBuilder payUrlBuilder = new StringBuilder();
        payUrlBuilder.append(url + "?");
        Map<String, String> payParamsMap = payParams.getSignedParams();
        // game_version is put into the map returned by getSignedParams before iterating, so it is
        // encoded like the other parameters.
        payParamsMap.put("game_version", AppInfoHelper.getVersionName(activity));
        // Each pair becomes key=value& with the value trimmed (null counts as empty) and UTF-8
        // URL-encoded, so " a b " becomes a+b. Keys are appended as they are, in map iteration
        // order, and the closing lt=th absorbs the trailing ampersand.
        for (Map.Entry<String, String> kv : payParamsMap.entrySet()) {
            String paramKey = kv.getKey();
            String paramValue = kv.getValue() == null ? "" : kv.getValue().trim();
            try {
                paramValue = URLEncoder.encode(paramValue, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            payUrlBuilder.append(paramKey + "=" + paramValue + "&");
        }
        payUrlBuilder.append("lt=th");
        logError(payUrlBuilder.toString());
        return payUrlBuilder.toString();
    }

    /**
     * Every dist branch hides the web view and targets PayWayActivity, so xmt, gat and any other
     * value behave the same. payType 2 is passed, and the result returns under payWayRequestCode.
     */
    private void openPayWayPage() {
        Intent intent;
        if ("xmt".equals(SdkCore.getInstance().getDist())) {
            webView.setVisibility(View.GONE);
            intent = new Intent(activity, PayWayActivity.class);
        } else if ("gat".equals(SdkCore.getInstance().getDist())) {
            webView.setVisibility(View.GONE);
            intent = new Intent(activity, PayWayActivity.class);
        } else {
            webView.setVisibility(View.GONE);
            intent = new Intent(activity, PayWayActivity.class);
        }
        intent.putExtra("payType", 2);
        activity.startActivityForResult(intent, payWayRequestCode);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logError("onActivityResult requestCode========>> " + requestCode + " " + resultCode);
        if (requestCode == payWayRequestCode) {
            // A null intent or a missing extra yields -1; if no PayWay has the id, the screen ends
            // with payCancel.
            int payWayId = data == null ? -1 : data.getIntExtra("payWayId", -1);
            PayWay selectedPayWay = null;
            for (PayWay pw : PayWay.values()) {
                if (pw.getId() == payWayId) {
                    selectedPayWay = pw;
                    break;
                }
            }
            if (selectedPayWay == null) {
                payCancel();
                return;
            }
            // These three are paid inside the WebView: the order is uploaded before the built URL
            // loads, and PayWebViewClient detects completion from later navigations.
            if (selectedPayWay == PayWay.MOL
                    || selectedPayWay == PayWay.PAYPAL
                    || selectedPayWay == PayWay.MYCARD
                    ) {
                webView.setVisibility(View.VISIBLE);
                String payUrl = buildPayUrl(selectedPayWay.getUrl());
                uploadOrder();
                webView.loadUrl(payUrl);
            } else if (selectedPayWay == PayWay.ONESTORE) {
                webView.setVisibility(View.GONE);
                Intent pluginIntent = new Intent(activity, Pay3Activity.class);
                pluginIntent.putExtra("payParams", payParams);
                activity.startActivity(pluginIntent);
                activity.finish();
            } else if (selectedPayWay == PayWay.GOOGLE) {
                webView.setVisibility(View.GONE);
                Intent pluginIntent = new Intent(activity, Pay3Activity.class);
                pluginIntent.putExtra("payParams", payParams);
                activity.startActivity(pluginIntent);
                activity.finish();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getStringId("shunbdysdk_activity_pay");
        activity.setContentView(layoutId);
        messageView = findView("shunbdy_sdk_pay_tview_msg");
        webView = findView("shunbdy_sdk_pay_webview");
        progressBar = findView("shunbdy_sdk_pay_pbar");
        messageView.setVisibility(View.GONE);
        // The clients are installed before any load; loading starts only from onActivityResult.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // work on a copy so the shared ApplicationInfo flags stay untouched
            int flag = activity.getApplicationInfo().flags;
            if ((flag &= ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // The signed user agent from AppInfoHelper is appended to the default one after a space,
        // or used alone when the default is null.
        settings.setUserAgentString((settings.getUserAgentString() == null ? "" : settings.getUserAgentString() + " ") + AppInfoHelper.buildSignedUserAgent());

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        webView.setDrawingCacheEnabled(false);
        // With false, only the in-memory cache is cleared and disk files are kept.
        webView.clearCache(false);

        // Runs last because it touches webView, which must already be found and configured.
        openPayWayPage();
    }

    public void onReloadClick(View view) {
        webView.setVisibility(View.VISIBLE);
        webView.reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with webView.onPause in onStop.
        webView.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        webView.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        webView.destroy();
    }

    @Override
    public void cancelPay() {
        // A cancel first walks back through the WebView history; the base cancel runs only when no
        // earlier page is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.cancelPay();
        }
    }

    @Override
    protected void reportPayment() {
        SdkCore.getInstance().trackFacebookRevenue(getFee(), getCurrency());
        SdkCore.getInstance().trackGoogleRevenue(getFee(), getCurrency());
        SdkCore.getInstance().trackOtherRevenue(getFee(), getCurrency());
        SdkCore.getInstance().trackAdRevenue(getFee(),getCurrency());
    }

}
