/*
 * Cleans up after a gallery decode started by CaptureActivity.decodeImage, and shows bitmap
 * previews. For codes 3203 and 3205 it first sends 3202 to the one-off decode thread's handler and
 * drops the activity's reference to it, then resumes scanning and hides the progress dialog. After
 * that, 3203 passes the Result out through handleDecodeResult and 3205 shows a failure toast.
 */
package com.talvavia.dysdk.zxing.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;

class ResultHandler extends Handler {

    final CaptureActivity activity;

    ResultHandler(CaptureActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 666:
                // show the bitmap bytes carried by the message
                byte[] bytes = (byte[]) msg.obj;
                // Code 666 expects a byte array in msg.obj; a null or empty array shows nothing.
                if (bytes != null && bytes.length > 0) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    activity.showBitmapDialog(bitmap);
                }
                break;
            case 3203:
                if (activity.decodeThread != null) {
                    Message.obtain(activity.decodeThread.getHandler(), 3202).sendToTarget();
                    activity.decodeThread = null;
                }
                //到这里就表示图片解码成功了
                activity.cameraManager.resumeScanning();
                activity.dismissProgress();
                activity.handleDecodeResult((Result) msg.obj, null);
                break;
            case 3205:
                if (activity.decodeThread != null) {
                    Message.obtain(activity.decodeThread.getHandler(), 3202).sendToTarget();
                    activity.decodeThread = null;
                }
                activity.cameraManager.resumeScanning();
                activity.dismissProgress();
                activity.showToastByName("shunbdy_sdk_decode_fail");
                break;
        }
    }
}
