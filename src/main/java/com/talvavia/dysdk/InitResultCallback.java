/*
 * Completes SDK initialization when the server's init response arrives. It closes the loading
 * dialog and records the error message and status on SdkCore's shared initResult. On success it
 * copies server settings into SdkCore and initializes each third-party plugin with the credentials
 * from the response. The registered InitListener, if any, then receives a copy of initResult
 * whether init succeeded or failed.
 */
package com.talvavia.dysdk;

import android.app.Activity;
import android.content.Intent;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.SdkInitResult;
import com.talvavia.dysdk.entity.InitResult;

class InitResultCallback implements ResponseCallback<SdkInitResult> {
    final SdkCore sdk;
    final Activity activity;
    final ShunbDySdkListener.InitListener listener;

    InitResultCallback (SdkCore sdk, Activity activity, ShunbDySdkListener.InitListener listener) {
        this.sdk = sdk;
        this.activity = activity;
        this.listener = listener;
    }


    @Override
    public void onResult(SdkInitResult result) {
        // loadingDialog can be null here, so it is only dismissed when present.
        if (sdk.loadingDialog != null) {
            sdk.loadingDialog.dismiss();
        }
        sdk.logError(result.toString());
        sdk.logError(result.getExtras().toString());

        // The error message is stored before the branch, so it is set on both success and failure.
        sdk.initResult.setErrorMsg(result.getErrorMsg());

        if (result.isSuccess()) {
            sdk.facebookPlugin.sendInitSuccess();
            sdk.googlePlugin.initSuccess();

            sdk.initResult.setStatus(InitResult.Status.SECCUSS);
            sdk.googleInappPayVersion = result.getGoogleInappPayVersion();
            sdk.googleClientId = result.getGoogleClientId();
            sdk.dist = result.getDist();

            // The broadcast tells any receiver registered for this action, through the
            // floatViewShow extra, whether the float view should be shown.
            Intent intent = new Intent("com.talvavia.dysdk.ACTION_VIEW_FLOAT_REMOVE");

            intent.putExtra("floatViewShow", result.isFloatViewShow());

            sdk.application.sendBroadcast(intent);

            // Configs must be set before adPlugin.onCreate so initialization sees them.
            sdk.adPlugin.getParams().copyFrom(result.getConfigs());
            sdk.adPlugin.onCreate(sdk.application);

            // Cafe and Twitter receive the activity that was passed in, while ad, AppsFlyer and
            // LINE receive the application.
            sdk.cafePlugin.init(activity, result.getCafeClientId(), result.getCafeClientSecret(), result.getCafeId());

            sdk.appsFlyerPlugin.init(sdk.application, result.getAppsFlyerDevkey());
            // startApp is called right after init, which receives the AppsFlyer dev key from the
            // response.
            sdk.appsFlyerPlugin.startApp();

            sdk.lineSdkPlugin.initSdk(sdk.application,result.getLinesdkChannelId());

            sdk.twitterPlugin.initSdk(activity, result.getTwitterKey(), result.getTwitterSecret());
        } else {
            sdk.initResult.setFail();
        }

        if (listener != null) {
            // The listener gets the value of initResult.copy() rather than the shared initResult
            // object.
            listener.onInitCallBack(sdk.initResult.copy());
        }
    }
}
