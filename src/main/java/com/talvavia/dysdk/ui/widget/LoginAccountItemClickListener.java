/*
 * Fills the login form from the account picked in the popup list, closes the popup, syncs both
 * checkboxes and hides the username and password error rows.
 */
package com.talvavia.dysdk.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.talvavia.dysdk.data.entity.AccountEntity;

class LoginAccountItemClickListener implements AdapterView.OnItemClickListener {
    final LoginLayout layout;

    LoginAccountItemClickListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        AccountEntity item = (AccountEntity) parent.getItemAtPosition(position);
        layout.usernameInput.setText(item.getUsername());
        // Puts the cursor after the filled username.
        layout.usernameInput.setSelection(item.getUsername().length());
        // The stored password is restored only when remember-password was set; otherwise the field
        // is cleared.
        layout.passwordInput.setText(item.isRememberPassword() ? item.getPassword() : "");
        if (layout.passwordInput.length() > 0)
            layout.passwordInput.setSelection(layout.passwordInput.length());
        layout.logErrorWithName("onItemClick " + item.getUsername());
        layout.accountPopup.dismiss();
        layout.remindPasswordBox.setChecked(item.isRememberPassword());
        // Auto-login stays checked only if the account both remembers its password and had
        // auto-login on.
        layout.autoLoginBox.setChecked(item.isRememberPassword() ? item.isAutoLogin() : false);
        ((View) layout.usernameErrorLayout.getParent()).setVisibility(View.GONE);
        ((View) layout.passwordErrorLayout.getParent()).setVisibility(View.GONE);
    }
}
