package com.talvavia.dysdk;

import android.app.Activity;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.entity.InitParams;
import com.talvavia.dysdk.plugins.google.CallBack;

/**
 * Continues initSdk once the Google advertising id lookup has answered.
 */
class AdvertIdCallback implements CallBack {
    final SdkCore outerSdk;

    final Activity activity;
    final InitParams initParams;
    final ShunbDySdkListener.InitListener initListener;

    AdvertIdCallback(SdkCore outerSdk, Activity activity, InitParams initParams, ShunbDySdkListener.InitListener initListener) {
        this.outerSdk = outerSdk;
        this.activity = activity;
        this.initParams = initParams;
        this.initListener = initListener;
    }

    @Override
    public void onGetAdvertId(String token) {
        LogHelper.e(outerSdk.tag, "google_advert_id====>>" + token);
        // A null or blank id keeps the existing device id. A good one replaces it, trimmed.
        outerSdk.androidId = (token == null || token.trim().isEmpty()) ? outerSdk.androidId : token.trim();
        // The rest of init is posted to the main-thread handler, because the callback thread is
        // not known here.
        outerSdk.handler.post(new InitRetryTask(this));
    }
}
