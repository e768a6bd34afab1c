package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.GiftPackage;

/**
 * Result of redeemGift, which closes progress and passes the package to onPaymentResult.
 */
class GiftHistoryCallback implements ResponseCallback<GiftPackage> {
    final GiftPresenter owner;

    GiftHistoryCallback(GiftPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(GiftPackage result) {
        owner.view.dismissProgress();
        owner.view.onPaymentResult(result);
    }
}
