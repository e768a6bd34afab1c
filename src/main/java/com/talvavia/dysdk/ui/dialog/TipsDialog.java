/*
 * Message dialog with a title, body text and one OK button that closes it and then runs an
 * optional confirm listener. Setters store their text and update the views only once they exist;
 * onCreate applies whatever was stored.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;

@TypeKey("shunbdysdk_dialog_tips")
public class TipsDialog extends BaseDialog implements View.OnClickListener {

    private View.OnClickListener confirmListener;
    /**
     * Null or blank means the shared tip title resource is shown instead.
     */
    private String title;
    /**
     * Starts empty; a null value is shown as empty text in onCreate.
     */
    private String content = "";

    @ViewInject(value = "shunbdy_sdk_tips_tview_title", type = ResInjectType.VIEW)
    private TextView titleView;
    @ViewInject(value = "shunbdy_sdk_tips_tview_content", type = ResInjectType.VIEW)
    private TextView contentView;

    public TipsDialog(Context context) {
        super(context);
    }

    /**
     * 设置点击确定的回调
     *
     * @param confirmListener 回调
     * @return 当前实例
     */
    public TipsDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public TipsDialog setTitleText(String title) {
        this.title = title;
        if (titleView != null) {
            // Blank means only whitespace, e.g. "  " trims to empty and falls back to the resource
            // title.
            titleView.setText(this.title == null || this.title.trim().isEmpty() ? getContext().getText(getResId("shunbdy_sdk_title_tip")) : title);
        }
        return this;
    }

    public TipsDialog setContentText(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(this.content);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The OK id is looked up by resource name. Dismissing first means the dialog closes even
        // when no listener is set.
        if (vId == getResId("shunbdy_sdk_tips_btn_ok")) {
            dismiss();
            if (confirmListener == null) {
                return;
            }
            confirmListener.onClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewByName("shunbdy_sdk_tips_btn_ok").setOnClickListener(this);
        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels);
        // 80% of the shorter screen side, e.g. 720x1280 gives 576 pixels.
        rootView.getLayoutParams().width = (int) (min * 0.8);
        rootView.requestLayout();
        titleView.setText(title == null || title.trim().isEmpty() ? getContext().getText(getResId("shunbdy_sdk_title_tip")) : title);
        contentView.setText(content == null ? "" : content);
    }
}
