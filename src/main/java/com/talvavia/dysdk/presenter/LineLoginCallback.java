/*
 * Completes a Line token login started by LoginPresenter.lineTokenLogin by passing the server
 * reply to handleLoginResult under the LINE platform.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.data.database.Platform;

class LineLoginCallback implements ResponseCallback<UserLoginResult> {

    final LoginPresenter presenter;

    LineLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(UserLoginResult result) {
        // Saves an empty password and turns on both remember-password and auto-login, like the
        // other social callbacks.
        presenter.handleLoginResult(result, Platform.LINE, "", true, true);
    }
}
