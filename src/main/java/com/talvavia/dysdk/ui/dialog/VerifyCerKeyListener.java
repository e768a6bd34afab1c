package com.talvavia.dysdk.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Treats a back-key release as cancel: like the cancel button, it dismisses the dialog and then
 * calls cancelListener, here with a null view.
 */
class VerifyCerKeyListener implements DialogInterface.OnKeyListener{
    
    final VerifyCerDialog dialog;
    
    VerifyCerKeyListener(VerifyCerDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            this.dialog.dismiss();
            if (this.dialog.cancelListener != null){
                this.dialog.cancelListener.onClick(null);
            }
            // The back event is consumed whether or not a listener is set, so the dialog's own
            // back handling never runs.
            return true;
        }
        return false;
    }
}
