/*
 * Handles the scan screen's album button: it pauses live scanning through the activity's
 * CameraManager, then opens the picker at once or goes through PermissionActivity.
 * CaptureActivity.onActivityResult then opens the gallery or resumes scanning.
 */
package com.talvavia.dysdk.zxing.android;

import android.content.Intent;
import android.view.View;

import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.common.utils.PermissionUtils;

/**
 * Stops live scanning, then opens the gallery. Without storage permission it asks first, and the
 * reply arrives under requestStoragePermissionCode.
 */
class AlbumClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    AlbumClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Paused before either branch so no camera frame is decoded while the picker or permission
        // screen is up; onActivityResult resumes it.
        activity.cameraManager.setScanning(false);
        if (PermissionUtils.isPermissionGranted(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            activity.openGallery();
        } else {
            Intent intent = new Intent(activity, PermissionActivity.class);
            intent.putExtra("KEY_REQUEST_PERMISSIONS", new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            intent.putExtra("KEY_REQUEST_PERMISSION_DESC", activity.getStringByName("shunbdy_sdk_msg_request_permission_desc_external_storage"));
            activity.startActivityForResult(intent, activity.requestStoragePermissionCode);
        }
    }
}
