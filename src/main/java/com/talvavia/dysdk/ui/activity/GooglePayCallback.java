/*
 * Receives the pay result from the remote pay service's callback interface and posts a
 * PayResultRunnable so the result is handled on the activity's UI thread.
 */
package com.talvavia.dysdk.ui.activity;

import com.pay.remote.aidl.IPayCallback;

class GooglePayCallback extends IPayCallback.Callback {

    final GooglePayBdRActivity activity;

    GooglePayCallback(GooglePayBdRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayResult(final int resultCode, final String message, final String extra) {
        activity.runOnUiThread(new PayResultRunnable(this, resultCode, message, extra));
    }
}
