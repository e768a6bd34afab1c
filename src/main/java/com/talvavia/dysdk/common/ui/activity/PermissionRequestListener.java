/*
 * A click handler that starts the permission request flow of its PermissionActivity through
 * requestPermissions.
 */
package com.talvavia.dysdk.common.ui.activity;

import android.view.View;

class PermissionRequestListener implements View.OnClickListener {

    final PermissionActivity activity;
    PermissionRequestListener(PermissionActivity activity){
        this.activity = activity;
   }

    @Override
    public void onClick(View v) {
       activity.requestPermissions();
    }
}
