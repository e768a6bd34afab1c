/*
 * Receives the deferred app link from the Facebook plugin and reports it to the business server
 * with the app id and Android id. When a link is present, it also stores it on SdkCore and uploads
 * the player info again.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.plugins.facebook.CallBack;

import java.util.HashMap;
import java.util.Map;

class FacebookDeferredLinkCallback implements CallBack {
    final SdkCore sdk;

    FacebookDeferredLinkCallback(SdkCore sdk) {
        this.sdk = sdk;
    }

    @Override
    public void fetchDeferredAppLinkData_callBack(String link) {
        Map<String, String> params = new HashMap<>();
        params.put("game_id", sdk.initResult.getAppId());
        params.put("deeplink", link);
        params.put("deviceid", sdk.getAndroidId());

        sdk.businessClient.reportFacebookInstall(params, new FacebookLinkUploadCallback(this));

        // The install report above is sent even when link is null, and only the deeplink update
        // and upload are skipped.
        if (link == null) return;
        sdk.deeplink = link;
        sdk.uploadPlayerInfo();
    }
}
