/*
 * Connects the phone registration layout to LoginActivity. It supplies the activity as the host
 * and sends back clicks to showLoginFromPhoneReg. After a registration login succeeds, it shows
 * the login layout, fills it with the new account and starts a login at once.
 */
package com.talvavia.dysdk.ui.activity;

import android.app.Activity;
import android.view.View;

import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.ui.widget.PhoneRegLayout;

class PhoneRegListener implements PhoneRegLayout.PhoneRegCallBack {

    final LoginActivity activity;

    PhoneRegListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onBackClicked(View v) {
        activity.showLoginFromPhoneReg();
    }

    @Override
    public void onLoginSuccess(AccountEntity accountEntity) {
        activity.phoneRegLayout.setVisibility(View.GONE);
        activity.loginLayout.setVisibility(View.VISIBLE);
        activity.loginLayout.setRegAccount(accountEntity);
        activity.loginLayout.login();
    }

}
