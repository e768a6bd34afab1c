/*
 * Turns a Play Billing consume response for one purchase into a Result2 that carries that purchase
 * as its data. The token given at construction is used only for the log line, and the token string
 * the library passes in s is not read. A failure adds a localized message, and a null callback
 * means the outcome is only logged.
 */
package com.talvavia.dysdk.google.pay;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.talvavia.dysdk.common.entity.Result2;

class ConsumeListener implements ConsumeResponseListener {

    final PayHelper2 helper;
    final Purchase purchase;
    final String purchaseToken;
    final ResultCallback callback;

    ConsumeListener(PayHelper2 helper,
                           final Purchase purchase,
                           final String purchaseToken,
                           final ResultCallback callback) {
        this.helper = helper;
        this.purchase = purchase;
        this.purchaseToken = purchaseToken;
        this.callback = callback;
    }


    @Override
    public void onConsumeResponse(BillingResult billingResult,
                                  String s) {
        // Success depends on the response code alone. Any non-OK code gives a failed result that
        // still has the purchase attached as data.
        boolean success = (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK);

        helper.logMessage("=========消耗" + (success ? "成功 " : "失败 ") + purchase.getSku() + " " + purchaseToken);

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
