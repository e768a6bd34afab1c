package com.talvavia.dysdk.common.ui.dialog;

import android.content.Context;

/**
 * The SDK screens' blocking progress dialog: the ProgressDialog with its layout and message view.
 */
public class SProgressDialog extends ProgressDialog {

    public SProgressDialog(Context context) {
        super(context);
    }
}
