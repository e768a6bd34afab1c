/*
 * On every global layout pass, sets the open tip popup of PayWayActivity to the adapter's item
 * span and refreshes it. Nothing happens while no popup is shown.
 */
package com.talvavia.dysdk.ui.activity;

import android.view.ViewTreeObserver;

class PayWayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PayWayActivity activity;

    PayWayLayoutListener(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.tipPopup != null) {
            activity.tipPopup.setWidth(activity.wayAdapter.getItemSpan());
            activity.tipPopup.update();
        }
    }

}
