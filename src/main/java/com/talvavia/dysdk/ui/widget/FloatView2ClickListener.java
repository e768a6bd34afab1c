/*
 * Handles a tap on the floating icon. Without a login, it toasts the stored login result's error
 * message and stops. Otherwise it redraws the icon fully opaque, moves it to an edge through
 * setFloatViewSX, restarts the dim timer and opens UserActivity.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.ui.activity.UserActivity;

class FloatView2ClickListener implements View.OnClickListener {
    final FloatView2 floatView;

    FloatView2ClickListener(FloatView2 view) {
        floatView = view;
    }

    public void onClick(View v) {
        if (!ShunbDySdk.getInstance().isLogin()) {
            ToastUtils.showToast(floatView.context, ShunbDySdk.getInstance().getLoginResult().getErrorMsg());
            return;
        }
        floatView.icon.setImageResource(floatView.iconRes);
        // Alpha 255 is fully opaque, which undoes any earlier dimming.
        floatView.icon.getDrawable().setAlpha(255);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatView.getLayoutParams();
        // The cast assumes the icon sits directly in a FrameLayout; its width is the span the icon
        // is placed in.
        int all = ((FrameLayout) floatView.getParent()).getWidth();

        // snap to the nearer screen edge
        if (params.leftMargin + floatView.iconWidth / 2 >= all / 2) {
            // This is the right edge as a fraction of the parent width. For example, a width of
            // 1080 and an icon of 120 give 960/1080, about 0.889.
            final float endX = (all - floatView.iconWidth) * 1f / all;
            floatView.setFloatViewSX(endX, all);
        } else {
            floatView.setFloatViewSX(0.0f, all);
        }
        // Removing first leaves a single pending dimRunnable, which runs 3000 ms after the last
        // tap.
        floatView.handler.removeCallbacks(floatView.dimRunnable);
        floatView.handler.postDelayed(floatView.dimRunnable, 3000);

        final Intent intent = new Intent(floatView.context, UserActivity.class);
        // This flag is required when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        floatView.context.startActivity(intent);
    }
}
