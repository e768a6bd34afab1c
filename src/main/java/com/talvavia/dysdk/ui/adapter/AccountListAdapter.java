/*
 * Shows saved accounts as a list of username rows, each with a delete button, and styles each
 * row's background by its place in the list. A click on delete reaches the listener set through
 * setDeleteListener by way of DeleteClickListener, which reads the row position from the button's
 * tag.
 */
package com.talvavia.dysdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.ui.adapter.CommonAdapter;
import com.talvavia.dysdk.common.ui.adapter.ViewHolder;
import com.talvavia.dysdk.data.entity.AccountEntity;

import java.util.List;

public class AccountListAdapter extends CommonAdapter<AccountEntity>{

    OnDeleteListener itemListener;

    /**
     * These are resolved when the field initializers run, which is after the CommonAdapter
     * constructor has returned.
     */
    private int topBackground = getResId("shunbdysdk_choice_account_item_top");
    private int middleBackground = getResId("shunbdysdk_choice_account_item_middle");
    private int bottomBackground = getResId("shunbdysdk_choice_account_item_bottom");
    private int singleBackground = getResId("shunbdysdk_choice_account_item_1");

    public interface OnDeleteListener{
        void onDelete(View view, int position);
    }


    public AccountListAdapter(Context context, List<AccountEntity> result) {
        super(context, result, "shunbdysdk_list_item_login_account");
    }

    @Override
    protected void onViewHolderCreated(ViewHolder holder) {
        super.onViewHolderCreated(holder);
        // The click listener is attached once per holder. The position it reports comes from the
        // tag that bindView refreshes on every bind, so a reused row reports its current position.
        holder.findView("shunbdy_sdk_list_item_login_account_view_delete").setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public void bindView(ViewHolder holder, AccountEntity account) {

        ((TextView) holder.findView("shunbdy_sdk_list_item_login_account_tview_name")).setText(account.getUsername());

        holder.findView("shunbdy_sdk_list_item_login_account_view_delete").setTag(holder.getPosition());

        // A single row gets the single background. Otherwise the first row is top, the last is
        // bottom and the rest are middle; for example, three rows give top, middle, bottom.
        if(getCount() <= 1) {
            holder.getRootView().setBackgroundResource(singleBackground);
        }else if(holder.getPosition() == 0){
            holder.getRootView().setBackgroundResource(topBackground);
        }else if(holder.getPosition() == getCount() - 1){
            holder.getRootView().setBackgroundResource(bottomBackground);
        }else{
            holder.getRootView().setBackgroundResource(middleBackground);
        }    }

    public void setDeleteListener(OnDeleteListener listener){
        this.itemListener = listener;
    }
}
