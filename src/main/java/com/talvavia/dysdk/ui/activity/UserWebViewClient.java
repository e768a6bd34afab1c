package com.talvavia.dysdk.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.entity.LogoutResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

class UserWebViewClient extends WebViewClient {
    final UserActivity activity;

    UserWebViewClient(UserActivity userActivity) {
        activity = userActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        activity.logWithTag("onReceivedError0 " + errorCode + " " + description + " " + failingUrl);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // On API 23 and above the error code and description are logged; older builds fall back to
        // the object's toString.
        String errorStr = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? error.getErrorCode() + " " + error.getDescription() : error.toString();
        activity.logWithTag("onReceivedError1 " + errorStr);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Logs the status code and reason phrase on API 23 and above, or the response's toString
        // on older builds.
        String errorStr = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ? errorResponse.getStatusCode() + " " + errorResponse.getReasonPhrase() : errorResponse.toString();
        activity.logWithTag("onReceivedHttpError " + errorStr);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        activity.logWithTag("onReceivedSslError " + error.toString());
        activity.showSslErrorDialog(handler);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL goes straight to the default handling, before any prefix is tested.
        if (url == null) return super.shouldOverrideUrlLoading(view, url);
        activity.logWithTag(url);
        // Prefixes are matched with startsWith, so anything after a matched prefix is ignored
        // unless that branch parses it.
        if (url.startsWith("qqy://gdk/fwindow/close/")) {
            activity.finish();
            return true;
        } else if (url.startsWith("qqy://gdk/fwindow/loginout/")) {
            // The result is built as a success carrying a message looked up by name. The
            // activity's platforms are reset before SdkCore handles the result.
            LogoutResult logoutResult = new LogoutResult().setSeccuss().setErrorMsg(activity.getStringByName("shunbdy_sdk_msg_logout_succ"));
            activity.resetPlatforms();
            SdkCore.getInstance().handleLogoutResult(this.activity, logoutResult);
            // The login dialog is shown again only when logout is cancelable. The activity
            // finishes in either case.
            if (SdkCore.getInstance().isLogoutCancelable()) {
                ShunbDySdk.getInstance().showLoginDialog(this.activity, false);
            }
            activity.finish();
            return true;
        } else if (url.startsWith("qqy://gdk/fwindow/fbshare/")) {
            // SdkCore opens its share dialog on this activity, which is then finished.
            SdkCore.getInstance().showShareDialog(this.activity);
            activity.finish();
            return true;
        } else if (url.startsWith("qqy://gdk/qrcode")) {
            activity.openScanner();
            return true;
        } else if (url.startsWith("qqy://gdk/openbrowser?link=")) {
            // Everything after the prefix is parsed as-is into the view intent's Uri, with no URL
            // decoding.
            Uri uri = Uri.parse(url.substring("qqy://gdk/openbrowser?link=".length()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
            return true;
        } else if (url.startsWith("qqy://gdk/fwindow/gift?type=comment")) {
            // If the query cannot be parsed into a map, or it has no gift_id, nothing is opened,
            // but the URL is still consumed.
            Map<String, String> params = activity.parseQueryParams(url);
            if (params != null) {
                if (params.containsKey("gift_id")) {
                    // A missing or blank gift_id (for example "  ", which trims to "") ends
                    // handling silently.
                    String giftId = params.get("gift_id") == null ? "" : params.get("gift_id").trim();
                    if ("".equals(giftId)) {
                        return true;
                    }
                    // The role id falls back to empty when no role data exists. The gift id, login
                    // token and role id then go into the query of an external page that is opened
                    // through a view intent.
                    String roleId = SdkCore.getInstance().getRoleData() == null ? "" : SdkCore.getInstance().getRoleData().getRoleId();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://api.publisher.example/gift/positive?gift_id=" + giftId + "&token=" + SdkCore.getInstance().getLoginResult().getToken() + "&role_id=" + roleId));
                    activity.startActivity(intent);
                    // Five seconds after the external page is launched, CommentTipRunnable shows
                    // its toast through the activity's handler.
                    activity.handler.postDelayed(new CommentTipRunnable(this), 5000);
                }
            }
            return true;
        } else if (url.startsWith("qqy://gdk/fwindow/gift?type=fbshare")) {// qqy://gdk/fwindow/gift?type=fbshare&gift_id=xxx&ext=xxx
            Map<String, String> params = activity.parseQueryParams(url);
            if (params != null) {
                // Nothing happens without an ext parameter, and a blank ext is only logged.
                if (params.containsKey("ext")) {
                    String ext = params.get("ext") == null ? "" : params.get("ext").trim();
                    if ("".equals(ext)) {
                        activity.logWithTag("ext is null");
                        return true;
                    }
                    try {
                        // ext arrives percent-encoded inside the URL and is decoded once here.
                        // Java always supports UTF-8, so the catch only logs.
                        ext = URLDecoder.decode(ext, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    activity.logWithTag("ext " + ext);

                    // Stored on the activity so that ShareCallBackListener can exchange it on
                    // success. It is null when gift_id is absent.
                    activity.giftId = params.get("gift_id");
                    // The share is posted only when the activity has a share dialog. Otherwise the
                    // URL is consumed and nothing is shared.
                    if (activity.shareDialog != null) {
                        activity.handler.post(new ShareSupportRunnable(this, ext));
                    }
                }
            }
            return true;
        } else if (url.startsWith("qqy://gdk/fwindow/gift?type=lineshare")) {// qqy://gdk/fwindow/gift?type=lineshare&gift_id=xxx&title=xxx&content=xxx&ext=xxx
            Map<String, String> params = activity.parseQueryParams(url);
            String title = params.get("title") == null ? "" : params.get("title").trim();
            try {
                title = URLDecoder.decode(title, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String content = params.get("content") == null ? "" : params.get("content").trim();
            try {
                content = URLDecoder.decode(content, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String ext = params.get("ext") == null ? "" : params.get("ext").trim();
            try {
                ext = URLDecoder.decode(ext, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            StringBuilder builder = new StringBuilder();
            String msg = title + "\n" + content + "\n" + ext + "\n";

            // claimGift runs before the intent is started, whatever the launch outcome.
            activity.giftPresenter.claimGift(params.get("gift_id"));

            activity.logWithTag("title " + title);
            activity.logWithTag("content " + content);
            activity.logWithTag("ext " + ext);
            try {
                msg = URLEncoder.encode(msg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            builder.append("line://msg/text/" + msg);
            Uri uri = Uri.parse(builder.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                activity.showToastByName("shunbdy_sdk_msg_share_support_not");
            }
            return true;
        }
        // Ordinary http(s) and unmatched URLs get the default WebViewClient behaviour.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
