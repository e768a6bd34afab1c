/*
 * Close callback for ShareTipsDialog whose onClose does nothing, so closing the dialog causes no
 * action on ShareGiftPackage3Layout.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;

class ShareGiftPackage3NoOpClickListener implements ShareTipsDialog.CloseClickListener {

    final ShareGiftPackage3Layout layout;

    ShareGiftPackage3NoOpClickListener(ShareGiftPackage3Layout layout) {
        this.layout = layout;
    }

    @Override
    public void onClose(View view) {
    }
}
