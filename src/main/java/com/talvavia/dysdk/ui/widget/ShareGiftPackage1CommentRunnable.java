/*
 * When run, shows a toast through showErrorToast using the string resource named
 * shunbdy_sdk_tips_share_1_comment_ok2.
 */
package com.talvavia.dysdk.ui.widget;

class ShareGiftPackage1CommentRunnable implements Runnable {
    final ShareGiftPackage1Layout layout;

    ShareGiftPackage1CommentRunnable(ShareGiftPackage1Layout shareLayout) {
        layout = shareLayout;
    }

    public void run() {
        layout.showErrorToast("shunbdy_sdk_tips_share_1_comment_ok2");
    }
}
