/*
 * Ends the request made by LoginPresenter.sendEmailCode: it hides the progress that call showed on
 * processView, then hands the result to processView.onCheckResult.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

class EmailCodeCallback implements ResponseCallback<EmptyResult> {

    final LoginPresenter presenter;

    EmailCodeCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(EmptyResult result) {
        presenter.processView.dismissProgress();
        presenter.processView.onCheckResult(result);
    }
}
