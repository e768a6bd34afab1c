/*
 * A click handler that tells its PermissionActivity to cancel, returning the current results with
 * RESULT_CANCELED.
 */
package com.talvavia.dysdk.common.ui.activity;

import android.view.View;

class PermissionCancelListener implements View.OnClickListener {

    final PermissionActivity activity;
    PermissionCancelListener(PermissionActivity activity){
        this.activity = activity;
   }

    @Override
    public void onClick(View v) {
       activity.onCancel();
    }
}
