/*
 * Handles one step of consuming a list of purchases one after another. Each instance receives the
 * outcome for a single purchase and, on success, adds it to the shared consumedPurchases list. It
 * then either starts the next purchase through helper.processNextPurchase, passing on the same
 * list, count and callback, or, when nothing remains, builds the final Result2. The batch succeeds
 * only if every expected purchase was consumed.
 */
package com.talvavia.dysdk.google.pay;

import com.android.billingclient.api.Purchase;
import com.talvavia.dysdk.common.entity.Result2;

import java.util.ArrayList;
import java.util.List;

class ConsumeAllCallback implements ResultCallback<Result2<Purchase>> {
    final PayHelper2 helper;
    final ArrayList consumedPurchases;
    final Purchase purchase;
    final List remaining;
    final int expectedCount;
    final ResultCallback callback;
    final ArrayList pendingPurchases;

    ConsumeAllCallback(PayHelper2 helper, 
                              final ArrayList consumedPurchases,
                              final Purchase purchase,
                              final List remaining,
                              final int purchaseSize,
                              final ResultCallback callback,
                              final ArrayList pendingPurchases) {
        this.helper = helper;
        this.consumedPurchases = consumedPurchases;
        this.purchase = purchase;
        this.remaining = remaining;
        this.expectedCount = purchaseSize;
        this.callback = callback;
        this.pendingPurchases = pendingPurchases;
    }

    @Override
    public void onResult(Result2<Purchase> data) {
        if (data.isSuccess()) {
            consumedPurchases.add(purchase);
        }

        // An empty remaining list means this purchase was the last one in the batch.
        if (remaining.size() == 0) {
            Result2<List<Purchase>> result = new Result2<>();
            result.setData(consumedPurchases);

            // Comparing counts means one failed purchase fails the whole batch. For example, 3
            // expected and 2 consumed gives a failure whose data still holds the 2 consumed
            // purchases.
            if (consumedPurchases.size() == expectedCount) {
                result.markSuccess();
            } else {
                result.markFailure().setMessage(helper.getLocalizedString("shunbdy_sdk_msg_pay3_fail_consume_product"));
            }

            if (null != callback) {
                callback.onResult(result);
            }
            helper.logMessage("======================== consumePurchase end =========================");
        } else {
            helper.processNextPurchase(expectedCount, remaining, consumedPurchases, callback, pendingPurchases);
        }
    }
}
