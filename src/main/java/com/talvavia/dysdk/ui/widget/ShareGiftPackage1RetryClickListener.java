/*
 * On click, retries loading the share image only while the layout holds no bitmap; once a bitmap
 * is held, clicks are ignored.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class ShareGiftPackage1RetryClickListener implements View.OnClickListener {
    final ShareGiftPackage1Layout layout;

    ShareGiftPackage1RetryClickListener(ShareGiftPackage1Layout shareLayout) {
        layout = shareLayout;
    }

    public void onClick(View v) {
        if (layout.bitmap == null) {
            layout.loadImage();
        }
    }
}
