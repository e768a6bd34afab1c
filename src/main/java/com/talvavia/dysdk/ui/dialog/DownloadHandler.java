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
            case 100:
                dialog.messageView.setText("0%");
                break;
            case 101:
                if (msg.obj != null) {
                    dialog.messageView.setText(msg.obj.toString());
                    dialog.logError(msg.obj.toString());
                }
                break;
            case 102:
                dialog.messageView.setText("100%");
                //完成
                dialog.dismiss();

                if (msg.arg1 == 1) {
                    dialog.installApk();
                }
                break;
            case 103:
                dialog.showToast(msg.obj == null ? "download fail " : msg.obj.toString());
                dialog.dismiss();
                break;
        }
    }
}
