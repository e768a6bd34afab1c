package com.talvavia.dysdk.zxing.android;

import android.content.Intent;
import android.view.View;

import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.common.utils.PermissionUtils;

/**
 * Stops live scanning, then opens the gallery. Without storage permission it asks first, and the
 * reply arrives under request code 1001.
 */
class AlbumClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    AlbumClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cameraManager.setScanning(false);
        if (PermissionUtils.isPermissionGranted(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
            activity.openGallery();
        } else {
            Intent intent2 = new Intent(activity, PermissionActivity.class);
            intent2.putExtra("KEY_REQUEST_PERMISSIONS", new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            intent2.putExtra("KEY_REQUEST_PERMISSION_DESC", activity.getStringByName("shunbdy_sdk_msg_request_permission_desc_external_storage"));
            // 1001 has to equal requestStoragePermissionCode, or onActivityResult will not match
            // this reply.
            activity.startActivityForResult(intent2, 1001);
        }
    }
}
