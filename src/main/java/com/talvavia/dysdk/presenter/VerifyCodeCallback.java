/*
 * Ends the request made by LoginPresenter.verifyEmailCode: it hides the progress that call showed
 * on processView, then hands the result to processView.onVerifyResult.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

class VerifyCodeCallback implements ResponseCallback<EmptyResult> {

    final LoginPresenter presenter;

    VerifyCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(EmptyResult result) {
        presenter.processView.dismissProgress();
        presenter.processView.onVerifyResult(result);
    }
}
