/*
 * Drives the pay activity through its binding to the pay service. Once the service connects, its
 * binder goes straight to sendPayRequest. If the service disconnects, SdkCore is sent a failed
 * PayResult that carries the activity's ext value as its extra, and the activity finishes.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.entity.PayResult;

class GooglePayServiceConnection implements ServiceConnection {

    final GooglePayBdRActivity activity;

    GooglePayServiceConnection(GooglePayBdRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.logWithTag("onServiceConnected");
        activity.sendPayRequest(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.logWithTag("onServiceDisconnected");
        PayResult payResult = new PayResult().setFail().setErrorMsg("onServiceDisconnected").setExtra(activity.ext);
        SdkCore.getInstance().notifyPayResult(payResult);
        activity.finish();
    }

}
