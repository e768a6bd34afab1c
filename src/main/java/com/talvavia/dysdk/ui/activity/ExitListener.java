/*
 * Handles the two buttons of the exit layout in LoginActivity. onQuit marks the current login
 * result LOGOUT with the exit-ok text, shows the login layout in place of the exit layout, and
 * passes SdkCore an ExitResult with status SECCUSS and the same text. onContinue calls
 * showExitLayout on the activity.
 */
package com.talvavia.dysdk.ui.activity;

import android.view.View;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.widget.ExitLayout;

class ExitListener implements ExitLayout.ExitCallBack {

    final LoginActivity activity;

    ExitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuit(View view) {
        activity.getCurrentLoginResult().setStatus(LoginResult.Status.LOGOUT).setErrorMsg(activity.getStringByName("shunbdy_sdk_tips_exit_ok"));
        activity.loginLayout.setVisibility(View.VISIBLE);
        activity.exitLayout.setVisibility(View.GONE);
        ExitResult exitResult = new ExitResult();
        exitResult.setStatus(ExitResult.Status.SECCUSS).setErrorMsg(activity.getStringByName("shunbdy_sdk_tips_exit_ok"));
        SdkCore.getInstance().handleExitResult(activity, exitResult);
    }

    @Override
    public void onContinue(View view) {
        activity.showExitLayout();
    }

}
