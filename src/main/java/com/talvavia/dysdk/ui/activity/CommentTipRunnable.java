/*
 * Deferred task that shows a toast, looked up by resource name, on the activity it reaches through
 * the given web client.
 */
package com.talvavia.dysdk.ui.activity;

class CommentTipRunnable implements Runnable {
    final UserWebViewClient webClient;

    CommentTipRunnable(UserWebViewClient webViewClient) {
        webClient = webViewClient;
    }

    @Override
    public void run() {
        webClient.activity.showToastByName("shunbdy_sdk_tips_share_1_comment_ok2");
    }
}
