package com.talvavia.dysdk.ui.view;

import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GiftPackage;
import com.talvavia.dysdk.business.response.GiftPackageBase;
import com.talvavia.dysdk.business.response.ShareConfig;

/**
 * Callbacks a presenter invokes with the outcome of each gift-related request.
 */
public interface GiftView extends BaseView {

    /**
     * GiftPackageCallback calls this after closing progress.
     */
    void onGiftPackageResult(GiftPackage result);

    void onGiftListResult(GiftPackageBase result);

    void onGiftClaimResult(EmptyResult result);

    /**
     * ShareConfigCallback calls this after closing progress.
     */
    void onShareConfigResult(ShareConfig result);

}
