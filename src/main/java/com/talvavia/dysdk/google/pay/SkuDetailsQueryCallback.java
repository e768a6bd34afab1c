/*
 * Continues the purchase flow once SKU details arrive. A failure ends the flow through
 * notifyPurchaseResult. On success, each SKU's type is recorded in helper.skuTypes, and then
 * existing purchases of helper.productId are queried using the first returned details.
 */
package com.talvavia.dysdk.google.pay;

import com.android.billingclient.api.SkuDetails;
import com.talvavia.dysdk.common.GoogleItemType;
import com.talvavia.dysdk.common.entity.Result2;

import java.util.ArrayList;

class SkuDetailsQueryCallback implements ResultCallback<Result2<ArrayList<SkuDetails>>> {
    final PayHelper2 helper;
    final GoogleItemType itemType;

    SkuDetailsQueryCallback(final PayHelper2 helper, final GoogleItemType itemType) {
        this.helper = helper;

        this.itemType = itemType;
    }

    @Override
    public void onResult(Result2<ArrayList<SkuDetails>> data) {
        if (!data.isSuccess()){
            helper.notifyPurchaseResult(data.getMessage());
            return;
        }
        final ArrayList<SkuDetails> skuDetails = data.getData();
        for (SkuDetails skuDetail : skuDetails) {
            helper.skuTypes.put(skuDetail.getSku(), skuDetail.getType());
        }

        // Only the first entry is passed on. SkuDetailsListener marks a result successful only
        // when its list is non-empty, so get(0) finds an element for the results it produces.
        final SkuDetails skuDetail = data.getData().get(0);
        helper.queryPurchase(helper.productId, itemType, new PurchaseQueryCallback(this, skuDetail));
    }

}
