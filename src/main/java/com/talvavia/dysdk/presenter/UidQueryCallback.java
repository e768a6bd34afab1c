package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.GooglePayParamsResult;

/**
 * Passes the Google Pay params result straight to onBindResult without touching progress.
 */
class UidQueryCallback implements ResponseCallback<GooglePayParamsResult> {
    final UidPresenter owner;

    UidQueryCallback(UidPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(GooglePayParamsResult result) {
        owner.view.onBindResult(result);
    }
}
