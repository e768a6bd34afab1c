/*
 * Turns a Play Billing acknowledgement response into a Result2 for the caller. The purchase is
 * always the result's data, success means the response code was OK, and a failure also carries a
 * localized message. The helper supplies logging and string lookup, and a null callback means the
 * outcome is only logged.
 */
package com.talvavia.dysdk.google.pay;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.talvavia.dysdk.common.entity.Result2;

class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    final PayHelper2 helper;
    final Purchase purchase;
    final ResultCallback callback;

    AcknowledgeListener(PayHelper2 helper,
                               final Purchase purchase,
                               final ResultCallback callback) {
        this.helper = helper;
        this.purchase = purchase;
        this.callback = callback;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Any response code other than OK counts as failure, and nothing is retried here.
        boolean success = (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);

        helper.logMessage("=========消耗" + (success ? "成功 " : "失败 ") + purchase.getSku());

        Result2 result = new Result2<>();
        result.setSuccess(success).setData(purchase);

        if (!success) {
            result.setMessage(helper.getLocalizedString("shunbdy_sdk_msg_pay3_fail_consume_product"));
        }

        if (null != callback) {
            callback.onResult(result);
        }
    }
}
