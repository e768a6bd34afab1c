/*
 * A click handler that calls requestPermissions again on its PermissionActivity, the same action
 * as the request listener.
 */
package com.talvavia.dysdk.common.ui.activity;

import android.view.View;

class PermissionRetryListener implements View.OnClickListener {

    final PermissionActivity activity;
    PermissionRetryListener(PermissionActivity activity){
        this.activity = activity;
   }

    @Override
    public void onClick(View v) {
       activity.requestPermissions();
    }
}
