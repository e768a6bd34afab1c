package com.talvavia.dysdk.presenter;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.ShareConfig;

/**
 * Result of loadShareConfig, which closes progress and passes the config to onShareConfigResult.
 */
class ShareConfigCallback implements ResponseCallback<ShareConfig> {
    final GiftPresenter owner;

    ShareConfigCallback(GiftPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ShareConfig result) {
        // No success check here: the config result goes to the view as it is, after progress
        // closes.
        owner.view.dismissProgress();
        owner.view.onShareConfigResult(result);
    }
}
