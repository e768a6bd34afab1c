/*
 * Exit prompt whose layout comes from its TypeKey; onInit wires the quit and continue-game buttons
 * to onClick, which forwards each press to an optional ExitCallBack.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talvavia.dysdk.common.annotation.TypeKey;

@TypeKey(value = "shunbdysdk_layout_exit")
public class ExitLayout extends BaseRelativeLayout implements View.OnClickListener {

    private ExitCallBack callBack;

    public ExitLayout(Context context) {
        super(context);
    }

    public ExitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInit(Context context) {
        super.onInit(context);
        findViewByName("shunbdy_sdk_user_exit_btn_quit").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_exit_btn_continue_game").setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids are resolved by resource name on each click and compared to the clicked view's id; a
        // click with no callback set does nothing.
        int viewId = view.getId();
        if (viewId == getResId("shunbdy_sdk_user_exit_btn_quit")) {
            if (callBack != null) callBack.onQuit(view);

        } else if (viewId == getResId("shunbdy_sdk_user_exit_btn_continue_game")) {
            if (callBack != null) callBack.onContinue(view);
        }
    }

    public void setCallBack(ExitCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Both methods receive the pressed button: onQuit for the quit button, onContinue for the
     * continue-game button.
     */
    public interface ExitCallBack {
        void onQuit(View view);

        void onContinue(View view);
    }
}
