/*
 * Completes a Twitter token login started by LoginPresenter.twitterTokenLogin by passing the
 * server reply to handleLoginResult under the TWITTER platform.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.data.database.Platform;

class TwitterLoginCallback implements ResponseCallback<UserLoginResult> {

    final LoginPresenter presenter;

    TwitterLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(UserLoginResult result) {
        // Saves an empty password and turns on both remember-password and auto-login, like the
        // other social callbacks.
        presenter.handleLoginResult(result, Platform.TWITTER, "", true, true);
    }
}
