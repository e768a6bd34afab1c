package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

/**
 * Result of claimGift; it does not dismiss progress because claimGift never shows any.
 */
class GiftSendCallback implements ResponseCallback<EmptyResult> {
    final GiftPresenter owner;

    GiftSendCallback(GiftPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EmptyResult result) {
        owner.view.onAccountResult(result);
    }
}
