package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.data.entity.AccountEntity;
import com.talvavia.dysdk.ui.dialog.ScreenshotDialog;

/**
 * When the one-key registration dialog closes, the new account (already in the inputs) logs in.
 */
class LoginLayoutScreenshotListener implements ScreenshotDialog.ScreenshotListener {
    final LoginLayout layout;

    LoginLayoutScreenshotListener(LoginLayout loginLayout) {
        layout = loginLayout;
    }

    @Override
    public void onScreenshotResult(AccountEntity entity) {
        // The entity is not read; login uses whatever the layout's inputs hold at this moment.
        layout.login();
    }
}
