/*
 * Handles the switch-account layout in LoginActivity. Close and enter-game both close the login
 * screen through SdkCore. Switch-account hides this layout and shows the login layout.
 */
package com.talvavia.dysdk.ui.activity;

import android.view.View;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ui.widget.SwitchAccountLayout;

class SwitchAccountLayoutListener implements SwitchAccountLayout.SwitchAccountListener {

    final LoginActivity activity;

    SwitchAccountLayoutListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseClick(View v) {
        // Delegating keeps close and enter-game identical.
        onEnterGameClick(v);
    }

    @Override
    public void onSwitchAccountClick(View v) {
        activity.loginLayout.setVisibility(View.VISIBLE);
        activity.switchAccountLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEnterGameClick(View v) {
        SdkCore.getInstance().closeLogin(activity);
    }

}
