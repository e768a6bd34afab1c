package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

/**
 * Result of bindUid, which closes progress and passes the result to onAuthResult.
 */
class UidBindCallback implements ResponseCallback<EmptyResult> {


    final UidPresenter owner;

    UidBindCallback(UidPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EmptyResult result) {
        owner.view.dismissProgress();
        owner.view.onAuthResult(result);
    }
}
