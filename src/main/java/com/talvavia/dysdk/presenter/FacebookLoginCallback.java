/*
 * Completes a Facebook token login started by LoginPresenter.facebookTokenLogin by passing the
 * server reply to handleLoginResult under the FACEBOOK platform.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.data.database.Platform;

class FacebookLoginCallback implements ResponseCallback<UserLoginResult> {

    final LoginPresenter presenter;

    FacebookLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(UserLoginResult result) {
        // No password is involved, so an empty one is saved, with remember-password and auto-login
        // both switched on.
        presenter.handleLoginResult(result, Platform.FACEBOOK, "", true, true);
    }
}
