/*
 * Lets the user retry the camera permission request from the permission button; the reply reaches
 * CaptureActivity.onActivityResult.
 */
package com.talvavia.dysdk.zxing.android;

import android.view.View;

class PermissionClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    PermissionClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestCameraPermission();
    }
}
