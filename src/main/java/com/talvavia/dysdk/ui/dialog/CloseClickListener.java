/*
 * Dismisses the web login dialog it was built with when the view it is attached to, the dialog's
 * close button, is clicked.
 */
package com.talvavia.dysdk.ui.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WebLoginDialog dialog;

    CloseClickListener(WebLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
