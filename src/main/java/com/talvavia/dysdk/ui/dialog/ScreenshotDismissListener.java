/*
 * Forwards each dismissal of a ScreenshotDialog to its notifyResult, so closing the dialog reports
 * the stored account to its listener.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.DialogInterface;

class ScreenshotDismissListener implements DialogInterface.OnDismissListener{
    final ScreenshotDialog dialog;
    ScreenshotDismissListener(ScreenshotDialog d){
        dialog=d;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.notifyResult();
    }
}
