/*
 * Back-view listener: a click ends the scan through cancelScan, finishing with RESULT_CANCELED.
 */
package com.talvavia.dysdk.zxing.android;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    BackClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelScan();
    }
}
