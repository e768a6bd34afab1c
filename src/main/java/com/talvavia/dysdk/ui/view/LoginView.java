package com.talvavia.dysdk.ui.view;

import com.talvavia.dysdk.entity.LoginResult;

/**
 * The interface Login view.
 */
public interface LoginView extends BaseView {

    /**
     * On login result.
     */
    void onLoginResult(LoginResult result);

}
