/*
 * Handles the query for existing purchases of the product being bought, keeping the SkuDetails
 * chosen earlier. A failed query ends the flow through notifyPurchaseResult, and with no existing
 * purchases the buy flow starts at once. Otherwise every returned purchase is consumed first, and
 * PurchaseConsumeCallback then continues to the buy flow.
 */
package com.talvavia.dysdk.google.pay;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.talvavia.dysdk.common.entity.Result2;

import java.util.ArrayList;

class PurchaseQueryCallback implements ResultCallback<Result2<ArrayList<Purchase>>> {
    final SkuDetailsQueryCallback parent;

    final SkuDetails details;

    PurchaseQueryCallback(final SkuDetailsQueryCallback parent,
                                 final SkuDetails details) {
        this.parent = parent;
        this.details = details;
    }

    @Override
    public void onResult(Result2<ArrayList<Purchase>> data) {
        if (!data.isSuccess()){
            parent.helper.notifyPurchaseResult(data.getMessage());
            return;
        }
        ArrayList<Purchase> purchases = data.getData();

        if (purchases.isEmpty()) {
            parent.helper.logMessage("无需消费商品");
            parent.helper.initLaunchBuyFlow(parent.itemType, details);
            return;
        }

        parent.helper.consumePurchaseList(purchases, new PurchaseConsumeCallback(this));
    }
}
