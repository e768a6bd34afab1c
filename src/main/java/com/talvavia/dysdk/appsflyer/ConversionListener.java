/*
 * Logs both AppsFlyer conversion outcomes as one line under the "AppsFlyer" tag: the attribution
 * map through its toString, or the failure message. No state changes.
 */
package com.talvavia.dysdk.appsflyer;

import com.appsflyer.AppsFlyerConversionListener;
import com.talvavia.dysdk.common.utils.LogHelper;

import java.util.Map;

/**
 * Receives the install attribution from AppsFlyer; it is only logged.
 */
class ConversionListener implements AppsFlyerConversionListener {
    final AppsFlyerSdk2 sdk;

    ConversionListener(AppsFlyerSdk2 sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        // Success is logged at error level too, so it shows in the same log filter as failures.
        LogHelper.e("AppsFlyer", "conversion data " + conversionData);
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        LogHelper.e("AppsFlyer", "conversion data fail " + errorMessage);
    }
}
