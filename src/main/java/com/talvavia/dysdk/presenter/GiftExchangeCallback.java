package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

/**
 * Result of exchangeGift, which closes progress and passes the result to onGiftClaimResult.
 */
class GiftExchangeCallback implements ResponseCallback<EmptyResult> {
    final GiftPresenter owner;

    GiftExchangeCallback(GiftPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EmptyResult result) {
        owner.view.dismissProgress();
        owner.view.onGiftClaimResult(result);
    }
}
