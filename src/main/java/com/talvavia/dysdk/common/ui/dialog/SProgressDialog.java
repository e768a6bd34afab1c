package com.talvavia.dysdk.common.ui.dialog;

import android.content.Context;

import com.talvavia.dysdk.common.annotation.TypeKey;

/**
 * The SDK screens' blocking progress dialog: the ProgressDialog with its layout and message view.
 */
@TypeKey(value = "shunbdysdk_dialog_pprocess")
public class SProgressDialog extends ProgressDialog {

    public SProgressDialog(Context context) {
        super(context);
    }
}
