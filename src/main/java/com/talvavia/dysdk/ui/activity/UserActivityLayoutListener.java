/*
 * Sets the UserActivity WebView height once after a layout pass. The listener unregisters itself
 * first, in every orientation, so each registration gives a single pass. In portrait, the height
 * is at least 1.1 times the width (90% of the shorter side); it grows to the WebView's measured
 * height if that is larger and is capped at the screen height. Landscape keeps the size set by
 * updateWebViewSize.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

class UserActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final UserActivity activity;

    UserActivityLayoutListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Configuration configuration = activity.getResources().getConfiguration();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        activity.webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            int width = (int) (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.9f);
            int height = (int) (width * 1.1f);
            activity.logWithTag("onGlobalLayout h = " + activity.webView.getHeight());
            // On a 1080×1920 screen the width is 972 and the minimum height 1069. A measured
            // height of 1500 stays 1500, and 2500 is capped to 1920.
            if (activity.webView.getHeight() > height) {
                height = activity.webView.getHeight();
            }

            if (height > displayMetrics.heightPixels) {
                height = displayMetrics.heightPixels;
            }
            activity.webView.getLayoutParams().height = height;
            activity.webView.requestLayout();
        }
    }

}
