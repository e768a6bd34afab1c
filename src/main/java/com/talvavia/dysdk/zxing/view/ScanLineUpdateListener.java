/*
 * Feeds each animated value into the viewfinder's scan line position and redraws only the scan
 * frame area; postInvalidate also works off the UI thread.
 */
package com.talvavia.dysdk.zxing.view;

import android.animation.ValueAnimator;

class ScanLineUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ViewfinderView viewfinder;
    ScanLineUpdateListener(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        viewfinder.scanLineY = (Integer) animation.getAnimatedValue();
        viewfinder.postInvalidate(viewfinder.scanFrame.left, viewfinder.scanFrame.top, viewfinder.scanFrame.right, viewfinder.scanFrame.bottom);
    }
}
