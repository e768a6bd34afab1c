package com.talvavia.dysdk.ui.adapter;

import android.view.View;

/**
 * Passes a delete-button click, with the row position stored in the button's tag, to the adapter's
 * listener if one is set.
 */
class DeleteClickListener implements View.OnClickListener {

    final AccountListAdapter adapter;

    DeleteClickListener(AccountListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        if(adapter.itemListener != null){
            adapter.itemListener.onDelete(view, (Integer)view.getTag());
        }

    }
}
