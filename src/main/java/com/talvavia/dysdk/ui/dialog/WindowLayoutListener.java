/*
 * Runs after each global layout of the login WebView and, when the dialog window is not exactly
 * screen-sized, recenters it, zeroes the decor view's padding and sets its width and height to the
 * screen's pixels, the same steps WebLoginDialog.onCreate takes once. A changed display size, such
 * as a rotation from 1080x1920 to 1920x1080, causes a mismatch, and the size is applied again.
 */
package com.talvavia.dysdk.ui.dialog;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

class WindowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final WebLoginDialog dialog;

    WindowLayoutListener(WebLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics dm = dialog.getContext().getResources().getDisplayMetrics();
        // Already at the screen's size: setting the attributes again would ask for yet another
        // layout, and so on after every layout.
        if (layoutParams.width == dm.widthPixels && layoutParams.height == dm.heightPixels) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        //        第一步：获取Window的DecorView

        View decorView = dialogWindow.getDecorView();
        //第二步：将DecorView的内边距设为0
        decorView.setPadding(0,0,0,0);
        //第三步：窗口宽高设为屏幕宽高
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        // Setting the attributes triggers another layout; on that pass the sizes match, so the
        // early return ends the cycle.
        dialogWindow.setAttributes(layoutParams);
    }
}
