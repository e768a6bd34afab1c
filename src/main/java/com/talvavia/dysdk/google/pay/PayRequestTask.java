/*
 * Runnable that toPay queues through executeServiceRequest. When it runs, it reads
 * helper.productId at that moment and starts the SKU query, with SkuDetailsQueryCallback carrying
 * the item type on.
 */
package com.talvavia.dysdk.google.pay;

import com.talvavia.dysdk.common.GoogleItemType;

/**
 * Starts the buy chain for helper.productId: SKU details first.
 */
class PayRequestTask implements Runnable {
    final PayHelper2 helper;
    final GoogleItemType itemType;

    PayRequestTask(PayHelper2 helper, GoogleItemType itemType) {
        this.helper = helper;
        this.itemType = itemType;
    }

    @Override
    public void run() {
        helper.querySkuDetails(helper.productId, itemType, new SkuDetailsListener(helper, new SkuDetailsQueryCallback(helper, itemType)));
    }
}
