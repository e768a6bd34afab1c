/*
 * Click handler that cancels the pay-way choice by calling finishWithCancel on PayWayActivity.
 */
package com.talvavia.dysdk.ui.activity;

import android.view.View;

class PayWayClickListener implements View.OnClickListener {

    final PayWayActivity activity;

    PayWayClickListener(PayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithCancel();
    }

}
