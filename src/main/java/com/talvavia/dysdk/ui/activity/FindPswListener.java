/*
 * Routes find-password layout events back to LoginActivity. onBack calls showLoginFromFindPsw.
 * onSubmit shows the login layout, hides the find-password layout and fills the login layout with
 * the submitted user name and password.
 */
package com.talvavia.dysdk.ui.activity;

import android.view.View;

import com.talvavia.dysdk.ui.widget.FindPswLayout;

class FindPswListener implements FindPswLayout.FindPswCallBack {

    final LoginActivity activity;

    FindPswListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.showLoginFromFindPsw();
    }

    @Override
    public void onSubmit(String userName, String pwd) {
        activity.loginLayout.setVisibility(View.VISIBLE);
        activity.findPswLayout.setVisibility(View.GONE);
        activity.loginLayout.setUserNameAndPassword(userName, pwd);
    }

}
