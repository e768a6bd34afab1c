/*
 * Passes surface events to CaptureActivity, which adds it in onStart and removes it in onStop.
 * Only surface creation does work, calling initCamera with the new holder; changes and destruction
 * are only logged.
 */
package com.talvavia.dysdk.zxing.android;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {

    final CaptureActivity activity;

    SurfaceCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.logWithTag("surfaceCreated");
        activity.initCamera(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.logWithTag("surfaceDestroyed");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        activity.logWithTag("surfaceChanged");
    }
}
