/*
 * Full-screen dialog that shows a web page in an injected WebView, sized to match a host view
 * group minus the margins of that host's first child. The constructor registers a global-layout
 * listener on the host, so the size follows later host layouts. onCreate configures the window and
 * the WebView, and show() loads the stored URL after the dialog is displayed. The article clients
 * call back into this dialog to toggle the loading view, update the progress text, log, and raise
 * an SSL prompt whose listeners proceed or cancel.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.file.AppInfoHelper;

/**
 * 协议弹窗
 */

@TypeKey(value = "shunbdysdk_dialog_article")
public class AgreementDialog extends BaseDialog {
    /**
     * These views are injected by id name through ViewInject. onCreate dereferences webView, so
     * injection must already have happened by then.
     */
    @ViewInject(value = "shunbdy_sdk_dialog_article_webview", type = ResInjectType.VIEW)
    private WebView webView;
    /**
     * Package-private so that ArticleWebChromeClient and ArticleWebViewClient can update them
     * directly.
     */
    @ViewInject(value = "shunbdy_sdk_dialog_article_tview_progress", type = ResInjectType.VIEW)
    TextView progressText;
    @ViewInject(value = "shunbdy_sdk_dialog_article_flayout_loading", type = ResInjectType.VIEW)
    View loadingView;

    /**
     * Created on the first SSL error and reused afterwards.
     */
    private VerifyCerDialog errorDialog;
    /**
     * Both clients hold this dialog, so they can reach its views, its logging and the SSL prompt.
     */
    private WebViewClient webViewClient = new ArticleWebViewClient(this);
    private WebChromeClient webChromeClient = new ArticleWebChromeClient(this);
    /**
     * Package-private because LayoutSizeListener reads its size and its first child's margins.
     */
    ViewGroup parentView;
    private String url;

    private AgreementDialog(Context context, ViewGroup regView) {
        super(context);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        if (regView == null) {
            throw new NullPointerException("regView is null");
        }
        parentView = regView;
        // Registered once per dialog. Each global layout of the host then resizes rootView through
        // LayoutSizeListener.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
    }

    /**
     * The url is only stored here. It is loaded in show().
     */
    public AgreementDialog(Context context, ViewGroup regView, String url) {
        this(context, regView);
        this.url = url;
    }

    void showSslErrorDialog(final SslErrorHandler handler) {
        if (errorDialog == null) {
            errorDialog = new VerifyCerDialog(getContext());
        }
        // The listeners are replaced on every error, so a click answers the handler of the latest
        // error and not an earlier one.
        errorDialog.setContinueListener(new ProceedDismissListener(this, handler)).setCancelListener(new CancelDismissListener(this, handler));
        errorDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // 获取状态栏的高度
        WebSettings settings;
        int top;
        // Looks up the platform's status_bar_height dimension by name. If the resource is missing
        // the identifier is 0, and the top padding becomes 0.
        int identifier = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            top = getContext().getResources().getDimensionPixelSize(identifier);
        } else {
            top = 0;
        }
        logError("top " + top);
        Window window = getWindow();
        // The decor view is padded by the status bar height so the content starts below the bar,
        // while the window itself fills the screen.
        window.getDecorView().setPadding(0, top, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

        // Remote WebView debugging is enabled only on KitKat and above, and only when the app is
        // marked debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                (0 != (this.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); // 对js进行交互
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 让web支持缓存
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);// 如果该属性被设置为false，那么web view不能被缩放
        settings.setDisplayZoomControls(false);//在web view上显示拉伸操作按钮，默认是true

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);//default true
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");//Sets the default text encoding name to use when decoding html pages. The default is "UTF-8"
        // The user agent becomes the system string, a space, then AppInfoHelper's signed agent. If
        // the system string is null, only the signed agent is used.
        settings.setUserAgentString((settings.getUserAgentString() == null ? "" : (settings.getUserAgentString() + " ")) + AppInfoHelper.buildSignedUserAgent());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.setScrollbarFadingEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.getBackground();
        webView.setDrawingCacheEnabled(false);
        // With false, only the in-memory cache is cleared; disk cache files are kept.
        webView.clearCache(false);//清除WebView缓存

        // Same sizing as in LayoutSizeListener. For example, a 1080x1920 host whose first child
        // has 40px margins on every side gives rootView 1000x1840. The child must carry
        // RelativeLayout params, or the cast throws. If the host has not been laid out yet, its
        // size is 0 until the listener runs.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parentView.getChildAt(0).getLayoutParams();
        rootView.getLayoutParams().width = parentView.getWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
        rootView.getLayoutParams().height = parentView.getHeight() - layoutParams.topMargin - layoutParams.bottomMargin;
        rootView.requestLayout();
    }

    @Override
    public void show() {
        // The URL is loaded after super.show(), so onCreate has already attached the clients and
        // settings. A null webView skips the load.
        super.show();
        if (webView != null)
            webView.loadUrl(url);
    }
}
