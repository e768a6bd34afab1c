/*
 * Turns the raw pay service result into a PayResult on the UI thread. Code 0 means success, -1
 * failure and -2 cancel. The message and extra are attached, SdkCore is notified and the pay
 * activity finishes.
 */
package com.talvavia.dysdk.ui.activity;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.entity.PayResult;

class PayResultRunnable implements Runnable {

    final GooglePayCallback callback;
    final int code;
    final String message;
    final String extra;

    PayResultRunnable(GooglePayCallback callback, int code, String message, String extra) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.extra = extra;
    }

    @Override
    public void run() {
        PayResult payResult = null;
        if (code == -1) {
            payResult = new PayResult().setFail();
        } else if (code == 0) {
            payResult = new PayResult().setSeccuss();
        } else if (code == -2) {
            payResult = new PayResult().setCancel();
        }
        // Any other code, for example 1, is dropped: no notification is sent and the activity
        // stays open.
        if (payResult == null) return;
        SdkCore.getInstance().notifyPayResult(payResult.setErrorMsg(message).setExtra(extra));
        callback.activity.finish();
    }
}
