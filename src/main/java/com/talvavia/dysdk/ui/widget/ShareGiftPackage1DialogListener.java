/*
 * Receives the close click of a ShareTipsDialog and does nothing with it, so closing has no extra
 * effect.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;

class ShareGiftPackage1DialogListener implements ShareTipsDialog.CloseClickListener {
    final ShareGiftPackage1Layout layout;

    ShareGiftPackage1DialogListener(ShareGiftPackage1Layout shareLayout) {
        layout = shareLayout;
    }

    public void onClose(View v) {

    }
}
