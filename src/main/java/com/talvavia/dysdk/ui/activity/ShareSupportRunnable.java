/*
 * Task posted to the activity's handler that asks the Facebook plugin to share a link. It passes
 * the activity, its share dialog, the decoded ext value and a message string looked up by resource
 * name.
 */
package com.talvavia.dysdk.ui.activity;

import com.talvavia.dysdk.SdkCore;

class ShareSupportRunnable implements Runnable {
    final UserWebViewClient webClient;
    final String ext;

    ShareSupportRunnable(UserWebViewClient webViewClient, String ext) {
        webClient = webViewClient;
        this.ext = ext;
    }

    @Override
    public void run() {
        SdkCore.getInstance().getFacebookPlugin().shareLinkWithContext(webClient.activity, webClient.activity.shareDialog, ext, webClient.activity.getStringByName("shunbdy_sdk_msg_share_support_not"));
    }
}
