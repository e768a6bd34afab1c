/*
 * Reacts to LoginLayout events inside LoginActivity. Find-password and register each hide the
 * login layout and show their own layout. A successful login closes the login screen through
 * SdkCore. A failed one may show its error as a toast and copies its status into SdkCore's shared
 * login result.
 */
package com.talvavia.dysdk.ui.activity;

import android.view.View;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.widget.LoginLayout;

class LoginLayoutListener implements LoginLayout.LoginCallback {

    final LoginActivity activity;

    LoginLayoutListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFindPassword() {
        activity.loginLayout.setVisibility(View.GONE);
        activity.findPswLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRegister(View view) {
        activity.phoneRegLayout.setVisibility(View.VISIBLE);
        activity.loginLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
        if (loginResult.isSeccuss()) {
            SdkCore.getInstance().closeLogin(activity);
            return;
        }
        // Codes 1008 and 1009 get no toast, but their status is still copied to SdkCore's login
        // result below.
        if (!"1008".equals(loginResult.getCode()) && !"1009".equals(loginResult.getCode())) {
            activity.showToastText(loginResult.getErrorMsg());
        }
        SdkCore.getInstance().getLoginResult().setStatus(loginResult.getStatus());
    }

}
