/*
 * Finish callback for the upload tasks started by PurchaseQueryListener. It reaches SdkCore
 * through its owner and removes the entry keyed by the task's encodeParams value from
 * processedPurchases.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.model.OrderUploadTask;

class PurchaseTaskCallback implements OrderUploadTask.UploadCallback {
    final PurchaseQueryListener owner;

    PurchaseTaskCallback(PurchaseQueryListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished(OrderUploadTask task) {
        owner.sdk.processedPurchases.remove(task.encodeParams());
    }
}
