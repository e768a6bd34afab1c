/*
 * Two-button dialog whose enter and register buttons each close it and then run the matching
 * optional click listener.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.common.annotation.TypeKey;

@TypeKey("shunbdysdk_dialog_reg_email")
public class RegEmailDialog extends BaseDialog implements View.OnClickListener {
    
    private View.OnClickListener enterListener;
    private View.OnClickListener regListener;
    
    public RegEmailDialog(Context context) {
        super(context);
    }
    
    /**
     * Both setters return this for chaining and may be called before show. onClick reads the
     * listeners at click time.
     */
    public RegEmailDialog setEnterListener(View.OnClickListener enterListener) {
        this.enterListener = enterListener;
        return this;
    }
    
    public RegEmailDialog setRegListener(View.OnClickListener regListener) {
        this.regListener = regListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Ids are resolved by resource name on each click. Dismissing first means the dialog
        // closes even when no listener is set.
        if (vId == getResId("shunbdy_sdk_reg_email_btn_enter")) {
            dismiss();
            if (enterListener == null) {
                return;
            }
            enterListener.onClick(v);
        } else if (vId == getResId("shunbdy_sdk_reg_email_btn_reg")) {
            dismiss();
            if (regListener == null) {
                return;
            }
            regListener.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewByName("shunbdy_sdk_reg_email_btn_enter").setOnClickListener(this);
        findViewByName("shunbdy_sdk_reg_email_btn_reg").setOnClickListener(this);
        // Width is 80% of the shorter screen side so the dialog fits in both orientations, e.g.
        // 1080x1920 pixels gives 864 pixels.
        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels);
        rootView.getLayoutParams().width = (int) (min * 0.8);
        rootView.requestLayout();
    }
}
