/*
 * Completes the Google login that LoginPresenter.handleActivityResult starts, passing the server
 * reply to handleLoginResult under the GOOGLE platform.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.data.database.Platform;

class GoogleLoginCallback implements ResponseCallback<UserLoginResult> {

    final LoginPresenter presenter;

    GoogleLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(UserLoginResult result) {
        // Saves an empty password and turns on both remember-password and auto-login, like the
        // other social callbacks.
        presenter.handleLoginResult(result, Platform.GOOGLE, "", true, true);
    }
}
