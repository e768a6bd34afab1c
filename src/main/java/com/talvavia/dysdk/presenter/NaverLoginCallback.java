/*
 * Completes a Naver token login started by LoginPresenter.naverTokenLogin by passing the server
 * reply to handleLoginResult under the NAVER platform.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.data.database.Platform;

class NaverLoginCallback implements ResponseCallback<UserLoginResult> {

    final LoginPresenter presenter;

    NaverLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(UserLoginResult result) {
        // Saves an empty password and turns on both remember-password and auto-login, like the
        // other social callbacks.
        presenter.handleLoginResult(result, Platform.NAVER, "", true, true);
    }
}
