/*
 * Holds the typed password and the two checkbox choices from LoginPresenter.login until the server
 * answers, then hands them, together with the reply, to handleLoginResult.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.data.database.Platform;

/**
 * Finishes an account-and-password login and stores the account under the TALVAVIA platform,
 * applying the user's remember and auto-login choices.
 */
class PasswordLoginCallback implements ResponseCallback<UserLoginResult> {

    final LoginPresenter presenter;
    /**
     * This is the raw password as the user typed it; trimming happens only in onResult.
     */
    final String password;
    final boolean rememberPassword;
    final boolean autoLogin;

    PasswordLoginCallback(LoginPresenter presenter, String password,
                          boolean rememberPassword, boolean autoLogin) {
        this.presenter = presenter;
        this.password = password;
        this.rememberPassword = rememberPassword;
        this.autoLogin = autoLogin;
    }

    @Override
    public void onResult(UserLoginResult result) {
        // Trimmed just as it was in the request, so the saved password matches what was sent; a
        // null becomes an empty string.
        presenter.handleLoginResult(result, Platform.TALVAVIA, password == null ?
                "" : password.trim(), rememberPassword, autoLogin);
    }
}
