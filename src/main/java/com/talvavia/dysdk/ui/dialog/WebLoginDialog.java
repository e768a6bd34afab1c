/*
 * Full-screen, non-cancelable dialog hosting a WebView that loads a login page for the current app
 * id and returns a token through OnTokenListener. onCreate wires LoginWebViewClient and
 * LoginWebChromeClient, which drive progressBar and catch the token redirect, plus a
 * WindowLayoutListener that keeps the window screen-sized and a close button; then it configures
 * the WebView. show() loads the page after super.show(), so webView is already injected. SSL
 * errors go to showSslErrorDialog, whose buttons either proceed or cancel and close.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.file.AppInfoHelper;

@TypeKey(value = "shunbdysdk_dialog_naver_web_login")
public class WebLoginDialog extends BaseDialog {
    @ViewInject(value = "shunbdy_sdk_dialog_naver_web_login_webview", type = ResInjectType.VIEW)
    private WebView webView;
    @ViewInject(value = "shunbdy_sdk_dialog_naver_web_login_pbar", type = ResInjectType.VIEW)
    ProgressBar progressBar;
    private VerifyCerDialog sslErrorDialog;
    /**
     * Read by LoginWebViewClient when the token redirect arrives; if it is null the token is
     * dropped but the dialog still closes.
     */
    OnTokenListener tokenListener;
    private WebViewClient webViewClient = new LoginWebViewClient(this);
    private WebChromeClient webChromeClient = new LoginWebChromeClient(this);

    public WebLoginDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * One prompt is reused across errors, but its listeners are rebuilt each time so the buttons
     * act on the latest SslErrorHandler.
     */
    void showSslErrorDialog(final SslErrorHandler sslHandler) {
        if (sslErrorDialog == null) {
            sslErrorDialog = new VerifyCerDialog(getContext());
        }
        sslErrorDialog.setContinueListener(new SslProceedListener(this, sslHandler))
                .setCancelListener(new SslCancelListener(this, sslHandler));
        sslErrorDialog.show();
    }

    public void setTokenListener(OnTokenListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Re-applies the full-screen size after later layouts, since the size set below is applied
        // only once here.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new WindowLayoutListener(this));

        findViewByName("shunbdy_sdk_dialog_naver_web_login_btn_close")
                .setOnClickListener(new CloseClickListener(this));

        //调整dialog大小为屏幕大小
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        View decorView = dialogWindow.getDecorView();

        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;

        dialogWindow.setAttributes(layoutParams);

        //初始化webview
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote WebView debugging is turned on only for debuggable builds of the host app.
            if (0 != (getContext().getApplicationInfo().flags &
                    ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_DEFAULT: 它根据HTTP协议头中的cache-control (or Expires)及本地缓存副本的情况来决定从网络或是本地获取资源。
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        // 关闭缩放
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        // 设置自动加载图片                        
        settings.setLoadsImagesAutomatically(true);

        //设置默认的文本编码格式
        settings.setDefaultTextEncodingName("utf-8");
        //自定义ua
        if (settings.getUserAgentString() == null) {
            settings.setUserAgentString("" + AppInfoHelper.buildSignedUserAgent());
        } else {
            settings.setUserAgentString(settings.getUserAgentString() + " " + AppInfoHelper.buildSignedUserAgent());
        }

        webView.setVerticalScrollBarEnabled(false);       //垂直不显示
        webView.setHorizontalScrollBarEnabled(false);     //水平不显示

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);

        webView.setDrawingCacheEnabled(false);
        // Passing false clears the resource cache but keeps files on disk.
        webView.clearCache(false);
    }

    @Override
    public void show() {
        // Before onCreate, webView is still null, which the check covers; each show reloads the
        // page with the app id from SdkCore's init result.
        super.show();
        if (webView != null) {
            // gameID 回调qqy://gdk/oauth/token/userid/返回参数
            webView.loadUrl("https://login.gamesdk.example/login/naver?gameid="
                    + SdkCore.getInstance().getInitResult().getAppId()
                    + "&os=android");
        }
    }


    /**
     * Called from the WebView client with the token parsed from the redirect URL, just before the
     * dialog dismisses itself.
     */
    public interface OnTokenListener {
        void onTokenReceived(String token);
    }
}
