package com.talvavia.dysdk.ui.view;

import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GiftPackage;
import com.talvavia.dysdk.business.response.GiftPackageBase;
import com.talvavia.dysdk.business.response.ShareConfig;

/**
 * Callbacks a presenter invokes with the outcome of each payment-related request.
 */
public interface PaymentView extends BaseView {

    void onPaymentResult(GiftPackage result);

    void onOrderResult(GiftPackageBase result);

    void onAccountResult(EmptyResult result);

    void onRechargeResult(ShareConfig result);

}
