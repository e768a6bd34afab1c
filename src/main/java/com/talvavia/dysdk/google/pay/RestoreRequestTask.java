/*
 * Runnable that uploadPurchases passes to executeServiceRequest. Once the connection is ready it
 * calls queryPurchase with a null productId, so no SKU filter applies, and QueryPurchasesCallback
 * gets the result.
 */
package com.talvavia.dysdk.google.pay;

import com.talvavia.dysdk.common.GoogleItemType;
import com.talvavia.dysdk.common.callback.DataCallback;

/**
 * Starts the restore chain: every owned purchase of the item type.
 */
class RestoreRequestTask implements Runnable {
    final PayHelper2 helper;
    final GoogleItemType itemType;
    final DataCallback callback;

    RestoreRequestTask(PayHelper2 helper, GoogleItemType itemType, DataCallback callback) {
        this.helper = helper;
        this.itemType = itemType;
        this.callback = callback;
    }

    @Override
    public void run() {
        helper.queryPurchase(null, itemType, new QueryPurchasesCallback(helper, callback));
    }
}
