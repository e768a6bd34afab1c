package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.LoginResult2;
import com.talvavia.dysdk.data.database.Platform;

/**
 * Finishes a Naver login; no password is stored, and the remember-password and auto-login flags
 * are always enabled.
 */
class NaverLoginCallback implements ResponseCallback<LoginResult2> {

    final LoginPresenter presenter;

    NaverLoginCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(LoginResult2 result) {
        presenter.handleLoginResult(result, Platform.NAVER, "", true, true);
    }
}
