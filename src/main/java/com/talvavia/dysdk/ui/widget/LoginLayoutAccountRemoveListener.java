/*
 * Deletes a saved account on request from the account list adapter. It then shows the new head of
 * the list, or nothing when the list is empty, and drops the popup.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;

import com.talvavia.dysdk.ui.adapter.AccountListAdapter;

class LoginLayoutAccountRemoveListener implements AccountListAdapter.OnDeleteListener {
    final LoginLayout layout;

    LoginLayoutAccountRemoveListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onDelete(View v, int position) {
        // remove returns the entry at position, so the list and the store lose the same account.
        layout.configStore.deleteAccount(layout.accounts.remove(position));
        if (layout.accounts.size() > 0) {
            layout.setFirstSBAccount(layout.accounts.get(0));
        } else {
            layout.setFirstSBAccount(null);
        }
        layout.accountPopup.dismiss();
        layout.accountPopup = null;
    }
}
