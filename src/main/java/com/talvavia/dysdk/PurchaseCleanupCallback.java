/*
 * Upload callback that, when an order upload task finishes, removes the task's entry from
 * SdkCore's processedPurchases map, using the task's encodeParams value as the key.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.model.OrderUploadTask;

class PurchaseCleanupCallback implements OrderUploadTask.UploadCallback {
    final SdkCore sdk;

    PurchaseCleanupCallback(SdkCore sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onFinished(OrderUploadTask task) {
        sdk.processedPurchases.remove(task.encodeParams());
    }
}
