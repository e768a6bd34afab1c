/*
 * Drives the live camera decode loop. The constructor starts a DecodeThread with a viewfinder
 * callback, starts the preview and has the CameraManager send one frame to that thread under code
 * 3200. Code 3203 arriving here passes the Result and any bitmap from the message bundle to
 * CaptureActivity.handleDecodeResult, and code 3204 requests the next frame.
 * CaptureActivity.onPause calls quitSynchronously before closing the camera.
 */
package com.talvavia.dysdk.zxing.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.zxing.camera.CameraManager;
import com.talvavia.dysdk.zxing.decode.DecodeThread;
import com.talvavia.dysdk.zxing.view.ViewfinderResultPointCallback;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureActivityHandler extends Handler {

    private final String tag = this.getClass().getSimpleName();

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private ResourceIds resourceIds;
    private final CameraManager cameraManager;
    private State state;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    public CaptureActivityHandler(CaptureActivity activity,
                                  CameraManager cameraManager) {
        this.activity = activity;
        resourceIds = new ResourceIds(activity);
        decodeThread = new DecodeThread(activity,
                new ViewfinderResultPointCallback(activity.getViewfinderView()));
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its state check and
        // ask for the first frame.
        state = State.SUCCESS;

        // Start ourselves capturing previews and decoding.
        this.cameraManager = cameraManager;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3203:
                // SUCCESS means a later restartPreviewAndDecode would ask for a frame again.
                state = State.SUCCESS;
                //到这里就表示图片解码成功了
                cameraManager.resumeScanning();
                activity.dismissProgress();
                //拿到bitmap的二进制字节数组
                Bitmap bitmap = null;
                Bundle bundle = message.getData();
                if (bundle != null) {
                    byte[] bytes = bundle.getByteArray("barcode_bitmap");
                    if (bytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);//这里要判空
                    }
                }
                //参数分别是图像内容和拍的照片
                activity.handleDecodeResult((Result) message.obj, bitmap);
                break;

            case 3204:
                activity.dismissProgress();
                // We're decoding as fast as possible, so when one decode fails, start another.
                state = State.PREVIEW;
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), 3200);
                break;
            default:
                break;
        }
    }

    public void quitSynchronously() {
        // DONE stops restartPreviewAndDecode from requesting frames from here on.
        state = State.DONE;
        cameraManager.stopPreview();
        // Code 3202 goes to the decode thread's own handler before the capped join below.
        Message quit = Message.obtain(decodeThread.getHandler(), 3202);
        quit.sendToTarget();
        try {
            // Wait at most half a second; should be enough time, and onPause() will timeout quickly
            decodeThread.join(500L);
        } catch (Exception e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(3203);
        removeMessages(3204);
    }

    public void restartPreviewAndDecode() {
        // Only SUCCESS passes, so a call while a frame is pending (PREVIEW) or after quitting
        // (DONE) requests nothing.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), 3200);
        }
    }

}
