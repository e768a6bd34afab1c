/*
 * Last step before buying, run after earlier purchases of the product were consumed. A failure is
 * reported through notifyPurchaseResult. Otherwise the buy flow starts with the item type and
 * SkuDetails held by the chained PurchaseQueryCallback and SkuDetailsQueryCallback.
 */
package com.talvavia.dysdk.google.pay;

import com.android.billingclient.api.Purchase;
import com.talvavia.dysdk.common.entity.Result2;

import java.util.ArrayList;

class PurchaseConsumeCallback implements ResultCallback<Result2<ArrayList<Purchase>>> {
    final PurchaseQueryCallback parent;

    PurchaseConsumeCallback(final PurchaseQueryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(Result2<ArrayList<Purchase>> data) {
        if (!data.isSuccess()){
            parent.parent.helper.notifyPurchaseResult(data.getMessage());
            return;
        }
        parent.parent.helper.logMessage("消费商品成功后再去购买");
        parent.parent.helper.initLaunchBuyFlow(parent.parent.itemType, parent.details);
    }
}
