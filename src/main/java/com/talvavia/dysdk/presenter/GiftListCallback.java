package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.ShareConfig;

/**
 * Result of loadClaimRecords, which closes progress and passes the config to onRechargeResult.
 */
class GiftListCallback implements ResponseCallback<ShareConfig> {
    final GiftPresenter owner;

    GiftListCallback(GiftPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ShareConfig result) {
        owner.view.dismissProgress();
        owner.view.onRechargeResult(result);
    }
}
