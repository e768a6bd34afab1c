package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.GiftPackage;

/**
 * Result of loadGiftPackage, which closes progress and passes the package to onGiftPackageResult.
 */
class GiftPackageCallback implements ResponseCallback<GiftPackage> {
    final GiftPresenter owner;

    GiftPackageCallback(GiftPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(GiftPackage result) {
        // No success check here: the package result goes to the view as it is, after progress
        // closes.
        owner.view.dismissProgress();
        owner.view.onGiftPackageResult(result);
    }
}
