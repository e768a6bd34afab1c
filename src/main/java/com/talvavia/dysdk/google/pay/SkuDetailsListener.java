/*
 * Turns a Play Billing SKU details response into a Result2 holding an ArrayList of SkuDetails for
 * the callback. Every returned item is logged first, between start and end markers, whatever the
 * response code. The result succeeds only when the code is OK and the list is non-empty. An OK
 * response with no items fails with a localized no-product message, and any other code fails with
 * the helper's description of that code.
 */
package com.talvavia.dysdk.google.pay;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.talvavia.dysdk.common.entity.Result2;

import java.util.ArrayList;
import java.util.List;

class SkuDetailsListener implements SkuDetailsResponseListener {
    final PayHelper2 helper;
    final ResultCallback callback;

    SkuDetailsListener(PayHelper2 helper,
                              final ResultCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        Result2<ArrayList<SkuDetails>> result = new Result2<>();
        // The list is attached before the outcome is known, so even a failed result carries an
        // empty list rather than null.
        ArrayList<SkuDetails> data = new ArrayList<>();
        result.setData(data);

        helper.logMessage("======================== getSkuDetails start =========================");
        helper.logMessage(" code= " + billingResult.getResponseCode() + " DebugMessage= " + helper.getResponseDesc(billingResult.getResponseCode()));

        // A null list is checked for here and again before copying, so both the logging and the
        // result paths handle it.
        if (skuDetailsList != null && skuDetailsList.size() > 0) {
            for (SkuDetails skuDetails : skuDetailsList) {
                helper.logMessage(skuDetails.getOriginalJson());
            }
        }

        helper.logMessage("======================== getSkuDetails end =========================");

        // An OK code with a null or empty list still fails, so callers never receive a successful
        // result with no details.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                result.markSuccess();
                for (SkuDetails skuDetails : skuDetailsList) {
                    data.add(skuDetails);
                }
            } else {
                result.markFailure().setMessage(helper.getLocalizedString("shunbdy_sdk_msg_pay3_buy_support_not_product"));
            }
        } else {
            result.markFailure().setMessage(helper.getResponseDesc(billingResult.getResponseCode()));
        }

        if (null != callback) {
            callback.onResult(result);
        }
    }
}
