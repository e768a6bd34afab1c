/*
 * Response handler for the mobile code request that only prints the result's string form to
 * standard output, leaving the login view and its progress untouched.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

class MobileCodeCallback implements ResponseCallback<EmptyResult> {
    final LoginPresenter owner;

    MobileCodeCallback(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EmptyResult result) {
        System.out.println("getMobileCode=========" + result.toString());
    }
}
