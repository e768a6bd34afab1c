/*
 * Response handler for UrlPresenter that closes the view's progress indicator and then hands the
 * BytesResult to the view's onSessionResult.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.BytesResult;

class UrlResultCallback implements ResponseCallback<BytesResult> {
    final UrlPresenter owner;

    UrlResultCallback(UrlPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BytesResult result) {
        owner.view.dismissProgress();
        owner.view.onSessionResult(result);
    }
}
