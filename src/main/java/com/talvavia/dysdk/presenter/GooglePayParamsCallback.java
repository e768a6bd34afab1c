package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.GooglePayParamsResult;

/**
 * Passes the Google Pay params result straight to onGooglePayParamsResult without touching progress.
 */
class GooglePayParamsCallback implements ResponseCallback<GooglePayParamsResult> {
    final UidPresenter owner;

    GooglePayParamsCallback(UidPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(GooglePayParamsResult result) {
        // If progress was shown for this request, it is not closed here; the result goes straight
        // on.
        owner.view.onGooglePayParamsResult(result);
    }
}
