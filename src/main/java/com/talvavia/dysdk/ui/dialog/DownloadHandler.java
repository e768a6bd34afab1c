/*
 * Runs on the main looper and turns DownloadDialog's thread messages into UI changes: it shows
 * progress text in messageView, reports failures by toast and dismisses, and on finish dismisses
 * and installs the APK only when arg1 is 1.
 */
package com.talvavia.dysdk.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DownloadHandler extends Handler{
    final DownloadDialog dialog;

    DownloadHandler(DownloadDialog dialog, Looper myLooper) {
        super(myLooper);
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case DownloadDialog.MSG_START:
                dialog.messageView.setText("0%");
                break;
            case DownloadDialog.MSG_PROGRESS:
                if (msg.obj != null) {
                    dialog.messageView.setText(msg.obj.toString());
                    dialog.logError(msg.obj.toString());
                }
                break;
            // MSG_FINISH arrives after MSG_FAIL on failures too, so it dismisses again, and the
            // arg1 check keeps a failed download from being installed.
            case DownloadDialog.MSG_FINISH:
                dialog.messageView.setText("100%");
                //完成
                dialog.dismiss();

                if (msg.arg1 == 1) {
                    dialog.installApk();
                }
                break;
            case DownloadDialog.MSG_FAIL:
                dialog.showToast(msg.obj == null ? "download fail " : msg.obj.toString());
                dialog.dismiss();
                break;
        }
    }
}
