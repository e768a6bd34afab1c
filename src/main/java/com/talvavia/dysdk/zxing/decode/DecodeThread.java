/*
 * Starts a thread with its own looper and DecodeHandler, and lets other threads fetch that handler
 * once it exists.
 */
package com.talvavia.dysdk.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.ResultPointCallback;
import com.talvavia.dysdk.zxing.android.CaptureActivity;

import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread{

    private final CaptureActivity activity;

    private final CountDownLatch ready;

    private Handler handler;

    private final ResultPointCallback callback;

    public DecodeThread(CaptureActivity activity, ResultPointCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.ready = new CountDownLatch(1);
    }

    /**
     * Blocks until run has created the handler; the latch's countDown happens-before await
     * returns, so the handler write is visible here.
     */
    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException ignored) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, callback);
        // Counted down only after the handler exists and before loop() blocks this thread.
        ready.countDown();
        Looper.loop();
    }

}
