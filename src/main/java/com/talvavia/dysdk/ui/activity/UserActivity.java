/*
 * Shows the user center as a web page inside a full-window activity. onCreate sizes the window and
 * WebView, then stops if there is no login token. Otherwise it loads the user center page with the
 * URL-encoded token, starts purchase restore through a GooglePayProxy, and prepares the Facebook
 * callback manager and share dialog. QR scan results come back through onActivityResult and are
 * loaded into the WebView as a new request. Several members are package-private so listener
 * classes in this package, such as UserActivityLayoutListener, can reach them.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GiftPackage;
import com.talvavia.dysdk.business.response.GiftPackageBase;
import com.talvavia.dysdk.business.response.ShareConfig;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.file.AppInfoHelper;
import com.talvavia.dysdk.plugins.google.GoogleSdkProxy;
import com.talvavia.dysdk.plugins.google.GooglePayProxy;
import com.talvavia.dysdk.plugins.linesdk.LineSdkProxy;
import com.talvavia.dysdk.plugins.twitter.TwitterPlugin;
import com.talvavia.dysdk.presenter.GiftContract;
import com.talvavia.dysdk.presenter.GiftPresenter;
import com.talvavia.dysdk.ui.dialog.VerifyCerDialog;
import com.talvavia.dysdk.ui.view.GiftView;
import com.talvavia.dysdk.zxing.android.CaptureActivity;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@TypeKey(value = "shunbdysdk_activity_user")
public class UserActivity extends BaseActivity implements GiftView {

    private final String logTag = UserActivity.class.getSimpleName();

    /**
     * Hosts the user center page; back navigation, callbackToWeb and scan requests all act on it.
     */
    @ViewInject(value = "shunbdy_sdk_user_webview_center", type = ResInjectType.VIEW)
    WebView webView;
    /**
     * Created in onCreate on the main thread, so anything posted to it runs on the UI thread.
     */
    Handler handler;
    /**
     * Built in onCreate with this activity passed as both of its arguments.
     */
    GiftContract giftPresenter;

    @ViewInject(value = "shunbdy_sdk_user_center_view_loading", type = ResInjectType.VIEW)
    View loadingView;
    /**
     * Spun by the animation started in onAttachedToWindow and stopped in onDetachedFromWindow.
     */
    @ViewInject(value = "shunbdy_sdk_user_center_iview_loading", type = ResInjectType.VIEW)
    private ImageView loadingIcon;
    /**
     * Prefix shared by the three gift URLs below, which differ only in the type query value.
     */
    private final String fwindowScheme = "qqy://gdk/fwindow/";
    private final String commentGiftUrl = fwindowScheme + "gift?type=comment";
    private final String fbShareGiftUrl = fwindowScheme + "gift?type=fbshare";
    private final String lineShareGiftUrl = fwindowScheme + "gift?type=lineshare";
    /**
     * Request code for CaptureActivity; onActivityResult sends only this code to handleScanResult.
     */
    private final int scanRequestCode = 10000;

    /**
     * Held as Object and built only through the Facebook plugin; it is null when SdkCore has no
     * such plugin.
     */
    Object shareDialog;
    /**
     * Gift id of the running Facebook share, claimed with the post id once the share succeeds.
     */
    String giftId;
    /**
     * Created in onCreate for purchase restore and disconnected in onDestroy. It stays null if
     * onCreate finished early because the token was missing.
     */
    private GooglePayProxy googlePayProxy;
    /**
     * Null without a Facebook plugin; in that case onActivityResult passes nothing to the plugin.
     */
    private Object facebookCallbackManager;
    private VerifyCerDialog verifyDialog;

    String defaultToken = "-1";

    /**
     * A single shared instance. updateWebViewSize registers this same listener on every call, and
     * the listener removes itself after its first layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new UserActivityLayoutListener(this);

    /**
     * The WebView and Chrome clients both hold this activity and are attached to the WebView in
     * setupWebView.
     */
    private WebViewClient webViewClient = new UserWebViewClient(this);

    private WebChromeClient chromeClient = new UserWebChromeClient(this);

    /**
     * Scan results are handled first. Then every result, scan or not, also goes to the Facebook
     * plugin when a callback manager exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode) {
            handleScanResult(requestCode, resultCode, data);
        }
        if (facebookCallbackManager != null) {
            SdkCore.getInstance().getFacebookPlugin().onActivityResult(facebookCallbackManager, requestCode, resultCode, data);
        }
    }

    private void handleScanResult(int requestCode, int resultCode, Intent data) {
        // Makes the method do nothing for any other request code.
        if (requestCode != scanRequestCode) return;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // A missing extra becomes an empty string, which fails the prefix check below and
                // shows the invalid-content toast.
                String content = data.getStringExtra("codedContent");
                if (content == null) {
                    content = "";
                }
                String cleanedValue = content.trim();
                logError(logTag, "content " + cleanedValue);
                // Only content that starts with the witgame: prefix after trimming goes on; for
                // example " witgame:abc " passes as "witgame:abc".
                if (!cleanedValue.startsWith("witgame:")) {
                    showToastText("不合法内容 " + cleanedValue);
                    return;
                }
                // The whole content is URL-encoded, so the colon in the prefix becomes %3A. If
                // encoding throws, the raw trimmed text is used.
                try {
                    cleanedValue = URLEncoder.encode(cleanedValue, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The QR request is built from the encoded token, the encoded content and the app
                // id from SdkCore's init result, then loaded in the WebView.
                String url = "https://api.gamehub.example/qrcode?token=" + encodedToken() + "&content=" + cleanedValue + "&gameid=" + SdkCore.getInstance().getInitResult().getAppId();
                webView.loadUrl(url);
            } else {
                showToastText("data is null");
            }
        } else if (resultCode == RESULT_CANCELED) {
            //取消
            return;
        } else {
            //扫描失败
            String failMessage = data.getStringExtra("codedMessage");
            // Any result other than OK or canceled shows the scanner's codedMessage extra.
            showToastText(failMessage);
        }
    }

    /**
     * The dialog is built once and reused; its listeners are set again for the handler of each
     * SSL error.
     */
    void showSslErrorDialog(final SslErrorHandler handler) {
        if (verifyDialog == null) {
            verifyDialog = new VerifyCerDialog(this);
        }
        verifyDialog.setContinueListener(new ProceedClickListener(this, handler)).setCancelListener(new CancelClickListener(this, handler));
        verifyDialog.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first means a re-attach never starts a second rotation on top of an earlier
        // one.
        loadingIcon.clearAnimation();
        // Rotates around the icon's own center (0.5 of its width and height), one full turn per
        // 1000 ms, repeating forever at constant speed.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        loadingIcon.setAnimation(animation);
        loadingIcon.startAnimation(animation);
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only when there is no earlier page does it
        // close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the WebView size for the new orientation and registers the one-shot layout
        // listener again.
        updateWebViewSize();
    }

    private void createShareDialog(Object facebookCallbackManager) {
        // Needs the callback manager made in onCreate; with no Facebook plugin the dialog stays
        // null.
        shareDialog = SdkCore.getInstance().getFacebookPlugin() == null ? null : SdkCore.getInstance().getFacebookPlugin().getShareDialog(this, facebookCallbackManager, new ShareCallBackListener(this));
    }

    /**
     * Reads the token on every call, so it follows the current login result. On an encoding error
     * the unencoded token is returned.
     */
    private String encodedToken() {
        String token = getCurrentLoginResult().getToken();
        try {
            token = URLEncoder.encode(token, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content view is set, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Removes the decor padding and makes the window match its parent in both directions, so
        // the WebView size set in updateWebViewSize decides the visible panel.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        handler = new Handler();
        giftPresenter = new GiftPresenter(this, this);
        setupWebView();
        updateWebViewSize();

        // Without a token the activity closes before the page load, purchase restore and Facebook
        // setup. The WebView has already been set up and sized by this point.
        if (getCurrentLoginResult().getToken() == null) {
            finish();
            return;
        }

        webView.loadUrl("https://api.gamehub.example/webview/Userv2?token=" + encodedToken());

        // restorePurchases gets the proxy stored in the field, so onDestroy disconnects that same
        // pay service.
        googlePayProxy = new GooglePayProxy(this);
        SdkCore.getInstance().restorePurchases(this, googlePayProxy);

        facebookCallbackManager = SdkCore.getInstance().getFacebookPlugin() == null ? null : SdkCore.getInstance().getFacebookPlugin().getCallbackManager();
        createShareDialog(facebookCallbackManager);

    }

    private void setupWebView() {
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Remote WebView debugging is enabled only for debuggable builds on API 19 and up, where
        // the call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 启用js
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages cannot read local files through file URLs.
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Appends the signed agent text to the default user agent with a space between them; if
        // the default is null, the signed text is used alone.
        webSettings.setUserAgentString((webSettings.getUserAgentString() == null ? "" : webSettings.getUserAgentString() + " ") + AppInfoHelper.buildSignedUserAgent());

        webView.setVerticalScrollBarEnabled(false); // 垂直不显示
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(false);
        webView.setDrawingCacheEnabled(false);
        // Passing false clears only the in-memory cache and keeps the files on disk.
        webView.clearCache(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void updateWebViewSize() {

        // Registered again on every call; the listener runs once and then corrects the height in
        // portrait.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        Configuration configuration = getResources().getConfiguration();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The ActivityInfo portrait constants are treated like portrait here and in
        // UserActivityLayoutListener; keep both lists the same.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            // Portrait: the width is 90% of the shorter screen side, for example 972 px on a
            // 1080×1920 screen; the layout listener sets the height.
            int width = (int) (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.9f);
            webView.getLayoutParams().width = width;
        } else {
            // Landscape: the width is 61% of the longer side and the height 90% of the shorter,
            // for example 1171 by 972 px on a 1920×1080 screen.
            int width = (int) (Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.61f);
            int height = (int) (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.9f);
            webView.getLayoutParams().width = width;
            webView.getLayoutParams().height = height;
        }
        webView.requestLayout();
    }

    /**
     * Order: Facebook logout through the SDK, then logout of each other platform that is present.
     */
    final void resetPlatforms() {
        logoutFacebook();
        logoutGoogle();
        logoutLine();
        logoutTwitter();
    }

    private void logoutFacebook() {
        SdkCore.getInstance().logoutFacebook();
    }

    /**
     * Takes the text after the first '?', or the whole string if there is none, and splits it on
     * '&' and then on '='. A null input gives an empty map, and parts without '=' are skipped. A
     * later duplicate key replaces the earlier one, and values are not URL-decoded. Only the text
     * between the first and second '=' is kept, so "a=1=2" gives a=1. For "x?a=1&b=&c" the map is
     * {a=1, b=}.
     */
    final Map<String, String> parseQueryParams(String uriString) {
        Map<String, String> map = new HashMap<String, String>();
        if (uriString == null) return map;

        if (uriString.indexOf("?") != -1) {
            uriString = uriString.substring(uriString.indexOf("?") + 1);
        }
        String[] kvs = uriString.split("&");
        if (kvs == null || kvs.length == 0) return map;
        for (String kv : kvs) {
            if (kv == null || !kv.contains("=")) continue;
            String[] pairs = kv.split("=");
            if (pairs.length > 0) {
                String key = pairs[0];
                String value = pairs.length > 1 ? pairs[1] : "";
                map.put(key, value);
            }
        }
        return map;
    }

    private void logoutGoogle() {
        GoogleSdkProxy proxy = SdkCore.getInstance().getGooglePlugin();
        if (proxy != null) {
            proxy.logoutGoogle(this);
        }
    }

    private void logoutLine() {
        LineSdkProxy proxy = SdkCore.getInstance().getLinePlugin();
        if (proxy != null) {
            proxy.logout();
        }
    }

    private void logoutTwitter() {
        TwitterPlugin plugin = SdkCore.getInstance().getTwitterPlugin();
        if (plugin != null) {
            plugin.logout();
        }
    }

    /**
     * Hands a result to the page by calling its JavaScript function of the given name with the
     * result text.
     */
    final void callbackToWeb(String function, String result) {
        // JSONObject.quote turns the result into a quoted and escaped JavaScript string, so quotes
        // or newlines in it cannot break the call. The function name is inserted as it is and must
        // be a plain JavaScript function name.
        webView.loadUrl("javascript:" + function + "(" + JSONObject.quote(result) + ")");
    }

    /**
     * Needs at least one camera. The scan result comes back through onActivityResult with
     * scanRequestCode.
     */
    final void openScanner() {
        if (Camera.getNumberOfCameras() <= 0) {
            showToastText("No Camera");
            return;
        }
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, scanRequestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that finished before the proxy was created.
        if (googlePayProxy != null) googlePayProxy.disconnectPayService();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loading spin started in onAttachedToWindow.
        loadingIcon.clearAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGiftPackageResult(GiftPackage result) {

    }

    @Override
    public void onGiftListResult(GiftPackageBase result) {

    }

    @Override
    public void onGiftClaimResult(EmptyResult result) {

    }

    @Override
    public void onShareConfigResult(ShareConfig result) {

    }

}
