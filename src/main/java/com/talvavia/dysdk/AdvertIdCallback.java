/*
 * Receives the Google advertising id during SDK init, keeps it as the device id when it is
 * non-blank, and resumes init by posting a DeferredInitTask to the SDK's main-looper handler with
 * the saved activity, params and listener.
 */
package com.talvavia.dysdk;

import android.app.Activity;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.entity.InitParams;
import com.talvavia.dysdk.plugins.google.CallBack;

class AdvertIdCallback implements CallBack {
    final SdkCore sdk;

    final Activity activity;
    final InitParams initParams;
    final ShunbDySdkListener.InitListener initListener;

    AdvertIdCallback(SdkCore sdk, Activity activity, InitParams initParams, ShunbDySdkListener.InitListener initListener) {
        this.sdk = sdk;
        this.activity = activity;
        this.initParams = initParams;
        this.initListener = initListener;
    }

    @Override
    public void onGetAdvertId(String advertId) {
        LogHelper.e(sdk.tag, "google_advert_id====>>" + advertId);
        // A null or blank id keeps the settings value, while " ab " is stored as "ab".
        sdk.androidId = (advertId == null || advertId.trim().isEmpty()) ? sdk.androidId : advertId.trim();
        sdk.handler.post(new DeferredInitTask(this));
    }
}
