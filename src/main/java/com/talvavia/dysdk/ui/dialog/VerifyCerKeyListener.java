package com.talvavia.dysdk.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Treats a back-key release as cancel. It calls cancelListener with a null view and does not
 * dismiss the dialog itself.
 */
class VerifyCerKeyListener implements DialogInterface.OnKeyListener{
    
    final VerifyCerDialog dialog;
    
    VerifyCerKeyListener(VerifyCerDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.dialog.cancelListener != null){
                this.dialog.cancelListener.onClick(null);
            }
            // The back event is consumed whether or not a listener is set, so back never closes
            // this dialog on its own.
            return true;
        }
        return false;
    }
}
