/*
 * Ends the request made by LoginPresenter.resetPassword: it hides the progress that call showed on
 * processView, then hands the result to processView.onResetResult.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

class SetPasswordCallback implements ResponseCallback<EmptyResult> {

    final LoginPresenter presenter;

    SetPasswordCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(EmptyResult result) {
        presenter.processView.dismissProgress();
        presenter.processView.onResetResult(result);
    }
}
