package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

/**
 * Result of checkForceAppPay, which closes progress and passes the result to onForceAppPayResult.
 */
class ForceAppPayCallback implements ResponseCallback<EmptyResult> {


    final UidPresenter owner;

    ForceAppPayCallback(UidPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EmptyResult result) {
        // Runs for success and failure alike; onForceAppPayResult is left to decide what the
        // outcome means.
        owner.view.dismissProgress();
        owner.view.onForceAppPayResult(result);
    }
}
