/*
 * On click, asks the layout to load its image only while its bitmap is still null; clicks after it
 * is loaded do nothing.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

class ShareGiftPackage2ClickListener implements View.OnClickListener {

    final ShareGiftPackage2Layout layout;

    ShareGiftPackage2ClickListener(ShareGiftPackage2Layout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (layout.bitmap == null) {
            layout.loadImage();
        }
    }
}
