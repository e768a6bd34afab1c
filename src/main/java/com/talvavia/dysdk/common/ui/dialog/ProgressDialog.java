/*
 * Progress dialog whose layout comes from its TypeKey and whose message TextView is filled by
 * ViewInjector during BaseDialog.onCreate.
 */
package com.talvavia.dysdk.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.ViewInject;

@TypeKey(value = "shunbdysdk_dialog_pprocess")
public class ProgressDialog extends BaseDialog {

    @ViewInject(value = "shunbdy_sdk_dialog_pprocess_tview_msg", type = ResInjectType.VIEW)
    private TextView messageView;

    /**
     * Holds text given before the view exists, so a message set before show() is still applied in
     * onCreate.
     */
    private String message = "";

    public ProgressDialog(Context context) {
        super(context);
    }

    public void setMessageRes(int resid){
        message = getStringById(resid);
        setMessage(message);
    }

    public void setMessage(String message){
        this.message = message;
        // The view is null until onCreate has injected it; until then the text is only kept in
        // message and applied there.
        if(messageView != null){
            messageView.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView.setText(message);
    }
}
