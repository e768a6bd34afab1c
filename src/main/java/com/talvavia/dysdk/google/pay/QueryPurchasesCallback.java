/*
 * Takes the restore query result from queryPurchase and passes its purchase list to
 * consumePurchaseList, along with a PurchaseRestoreCallback that holds the same list.
 */
package com.talvavia.dysdk.google.pay;

import com.android.billingclient.api.Purchase;
import com.talvavia.dysdk.common.callback.DataCallback;
import com.talvavia.dysdk.common.entity.Result2;

import java.util.ArrayList;

/**
 * Restore step: the purchases still owned are consumed, then PurchaseRestoreCallback hands their
 * receipts to the caller's callback.
 */
class QueryPurchasesCallback implements ResultCallback<Result2<ArrayList<Purchase>>> {
    final PayHelper2 helper;
    final DataCallback callback;

    QueryPurchasesCallback(PayHelper2 helper, DataCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResult(Result2<ArrayList<Purchase>> data) {
        // A failed query is only logged, and the caller's DataCallback is not invoked.
        if (!data.isSuccess()) {
            helper.logMessage("queryPurchases fail " + data.getMessage());
            return;
        }
        // queryPurchase always attaches a list, so this is never null, though it may be empty.
        ArrayList<Purchase> purchases = data.getData();
        helper.consumePurchaseList(purchases, new PurchaseRestoreCallback(this, purchases));
    }
}
