/*
 * Response handler for claimGift that passes the result to the view's onGiftClaimResult without
 * dismissing progress, since claimGift shows none.
 */
package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

class GiftClaimCallback implements ResponseCallback<EmptyResult> {
    final GiftPresenter owner;

    GiftClaimCallback(GiftPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EmptyResult result) {
        owner.view.onGiftClaimResult(result);
    }
}
