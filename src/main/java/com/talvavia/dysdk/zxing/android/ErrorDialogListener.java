/*
 * Button action for the camera error dialog from CaptureActivity.showErrorDialog: it puts the
 * error text under codedMessageKey and finishes with result -2, the code onCreate uses when there
 * is no camera.
 */
package com.talvavia.dysdk.zxing.android;

import android.content.DialogInterface;
import android.content.Intent;

class ErrorDialogListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;
    final String message;

    ErrorDialogListener(CaptureActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = activity.getIntent();
        intent.putExtra(CaptureActivity.codedMessageKey, message);
        activity.setResult(-2, intent);
        activity.finish();
    }
}
