/*
 * Two-button confirmation dialog: continue and cancel each close it and then run their optional
 * listener. A back-key release goes through VerifyCerKeyListener to the same cancel path.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.common.annotation.TypeKey;

@TypeKey("shunbdysdk_dialog_verifycer")
public class VerifyCerDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Package-private, unlike continueListener, so VerifyCerKeyListener can call it on back.
     */
    View.OnClickListener cancelListener;
    private View.OnClickListener continueListener;

    public VerifyCerDialog(Context context) {
        super(context);
    }

    public VerifyCerDialog setContinueListener(View.OnClickListener continueListener) {
        this.continueListener = continueListener;
        return this;
    }

    public VerifyCerDialog setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Ids are resolved by resource name on each click. Dismissing first means the dialog
        // closes even when no listener is set.
        if (vId == getResId("shunbdy_sdk_dialog_verfify_cer_btn_continue")) {
            dismiss();
            if (continueListener == null) {
                return;
            }
            continueListener.onClick(v);
        } else if (vId == getResId("shunbdy_sdk_dialog_verfify_cer_btn_cancel")) {
            dismiss();
            if (cancelListener == null) {
                return;
            }
            cancelListener.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewByName("shunbdy_sdk_dialog_verfify_cer_btn_continue").setOnClickListener(this);
        findViewByName("shunbdy_sdk_dialog_verfify_cer_btn_cancel").setOnClickListener(this);
        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels);
        // 80% of the shorter screen side, e.g. 1080 gives 864 pixels.
        rootView.getLayoutParams().width = (int) (min * 0.8);
        rootView.requestLayout();
        // Back is then handled as cancel, and in that case cancelListener receives a null view
        // instead of a button.
        setOnKeyListener(new VerifyCerKeyListener(this));
    }
}
