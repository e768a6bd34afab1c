/*
 * Chrome client for the activity's WebView. It keeps a reference to the activity, but progress
 * changes only reach the default WebChromeClient handling.
 */
package com.talvavia.dysdk.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class UserWebChromeClient extends WebChromeClient {
    final UserActivity activity;

    UserWebChromeClient(UserActivity userActivity) {
        activity = userActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
