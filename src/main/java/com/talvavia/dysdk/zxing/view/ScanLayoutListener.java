/*
 * Keeps the permission button exactly over the viewfinder's scan frame by copying the frame's
 * position and size into the button's margins after every global layout of the viewfinder.
 */
package com.talvavia.dysdk.zxing.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class ScanLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ScanLayout scanLayout;
    ScanLayoutListener(ScanLayout scanLayout) {
        this.scanLayout = scanLayout;
    }
    @Override
    public void onGlobalLayout() {

        Rect rect = scanLayout.viewfinderView.getScanFrame();
        // The frame stays empty until the viewfinder's size change has computed it, so early
        // layouts leave the button at its initial square.
        if (rect != null && rect.width() > 0 && rect.height() > 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scanLayout.btnCameraPermission.getLayoutParams();
            // Already on the frame: setting the params again would ask for yet another layout,
            // and so on after every layout.
            if (layoutParams.leftMargin == rect.left && layoutParams.topMargin == rect.top
                    && layoutParams.width == rect.width() && layoutParams.height == rect.height()) {
                return;
            }
            // The same params object is edited and set back, so the button's layout follows the
            // frame.
            layoutParams.leftMargin = rect.left;
            layoutParams.topMargin = rect.top;
            layoutParams.width = rect.width();
            layoutParams.height = rect.height();
            scanLayout.btnCameraPermission.setLayoutParams(layoutParams);
            scanLayout.btnCameraPermission.requestLayout();
        }
    }
}
