/*
 * Tip dialog with a title, body text and a close icon. Text can be set before or after creation,
 * and closing runs an optional listener after dismissing.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;

@TypeKey("shunbdy_sdk_dialog_share_tips")
public class ShareTipsDialog extends BaseDialog implements View.OnClickListener {

    private CloseClickListener closeListener;
    @ViewInject(value = "shunbdy_sdk_sharetips_tview_title", type = ResInjectType.VIEW)
    private TextView titleView;
    @ViewInject(value = "shunbdy_sdk_sharetips_tview_content", type = ResInjectType.VIEW)
    private TextView contentView;
    /**
     * Placeholder defaults, shown if no text is set before onCreate.
     */
    private String title = "标题", content = "内容";

    public ShareTipsDialog(Context context) {
        super(context);
    }

    /**
     * Resolves the string id, then goes through setContent so the view is updated if it exists.
     */
    public void setContentRes(int resid) {
        content = getStringById(resid);
        setContent(content);
    }

    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setTitleText(String text) {
        this.title = text;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Only the close icon is wired to this handler. The dialog is dismissed before the
        // listener runs.
        if (vId == getResId("shunbdy_sdk_sharetips_iview_close")) {
            dismiss();
            if (closeListener != null) {
                closeListener.onClose(v);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(title);
        contentView.setText(content);
        findViewByName("shunbdy_sdk_sharetips_iview_close").setOnClickListener(this);
        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels);
        // Width is 62% of the shorter screen side and height is 73% of that width, both truncated,
        // e.g. 1080 gives 669 by 488 pixels.
        rootView.getLayoutParams().width = (int) (min * 0.62f);
        rootView.getLayoutParams().height = (int) (rootView.getLayoutParams().width * 0.73f);
        rootView.requestLayout();
    }

    public void setOnCloseClickListener(CloseClickListener listener) {
        this.closeListener = listener;
    }

    @Override
    public void setTitle(int textId) {
        title = super.getStringById(textId);
        setTitleText(title);
    }

    /**
     * Called with the clicked close view after the dialog has been dismissed.
     */
    public interface CloseClickListener {
        void onClose(View v);
    }
}
