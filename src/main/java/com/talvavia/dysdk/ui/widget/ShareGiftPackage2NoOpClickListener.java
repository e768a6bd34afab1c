/*
 * Close callback for ShareTipsDialog whose onClose does nothing, so closing the dialog causes no
 * action on ShareGiftPackage2Layout.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;

class ShareGiftPackage2NoOpClickListener implements ShareTipsDialog.CloseClickListener {

    final ShareGiftPackage2Layout layout;

    ShareGiftPackage2NoOpClickListener(ShareGiftPackage2Layout layout) {
        this.layout = layout;
    }

    @Override
    public void onClose(View view) {
    }
}
