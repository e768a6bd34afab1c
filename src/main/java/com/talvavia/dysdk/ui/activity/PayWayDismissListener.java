/*
 * When the tip popup closes, sets the PayWayActivity window alpha back to fully opaque and clears
 * tipPopup, so PayWayLayoutListener stops resizing a popup that is gone.
 */
package com.talvavia.dysdk.ui.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PayWayDismissListener implements PopupWindow.OnDismissListener {

    final PayWayActivity activity;

    PayWayDismissListener(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1f;
        activity.getWindow().setAttributes(attributes);
        activity.tipPopup = null;
    }

}
