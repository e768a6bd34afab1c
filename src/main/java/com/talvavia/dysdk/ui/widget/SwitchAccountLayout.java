/*
 * Shows account information with three clickable views (switch account, enter game and close) and
 * routes each click, by resource id, to a SwitchAccountListener set through setCallBack. Clicks
 * that arrive while no listener is set are ignored.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;

@TypeKey("shunbdysdk_layout_switch_account")
public class SwitchAccountLayout extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * Each callback receives the clicked view, and exactly one fires per matching click.
     */
    public interface  SwitchAccountListener {
        void onEnterGameClick(View view);
        void onSwitchAccountClick(View view);
        void onCloseClick(View view);
    }

    @ViewInject(value = "shunbdy_sdk_switch_account_tview_accountInfo", type = ResInjectType.VIEW)
    private TextView accountInfoView;
    private SwitchAccountListener callback;

    public SwitchAccountLayout(Context context) {
        super(context);
    }

    public SwitchAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchAccountLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInit(Context context) {
        // Runs the base class setup before wiring the three views to onClick.
        super.onInit(context);
        findViewByName("shunbdy_sdk_switch_account_btn_switch_account").setOnClickListener(this);
        findViewByName("shunbdy_sdk_switch_account_btn_enter_game").setOnClickListener(this);
        findViewByName("shunbdy_sdk_switch_account_iview_close").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_switch_account_btn_switch_account")) {
            if (null != callback)
                callback.onSwitchAccountClick(v);
        } else if (id == getResId("shunbdy_sdk_switch_account_btn_enter_game")) {
            if (null != callback)
                callback.onEnterGameClick(v);
        } else if (id == getResId("shunbdy_sdk_switch_account_iview_close")) {
            if (null != callback)
                callback.onCloseClick(v);
        }
    }

    public void setAccountInfo(String info) {
        // Null or whitespace-only text, such as "  ", is ignored and the previous text stays; any
        // other text is shown untrimmed.
        if (null != info && 0 != info.trim().length()) {
            accountInfoView.setText(info);
        }
    }

    /**
     * Replaces any earlier listener; null turns off all three callbacks.
     */
    public void setCallBack(SwitchAccountListener listener) {
        callback = listener;
    }

}
