package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.GiftPackageBase;

/**
 * Result of the gift list request, which closes progress and passes the package to onGiftListResult.
 */
class GiftListCallback implements ResponseCallback<GiftPackageBase> {
    final GiftPresenter owner;

    GiftListCallback(GiftPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(GiftPackageBase result) {
        owner.view.dismissProgress();
        owner.view.onGiftListResult(result);
    }
}
