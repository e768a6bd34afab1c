/*
 * Receives queried purchase records and starts one OrderUploadTask for each record whose signed
 * digest is not already in SdkCore's processedPurchases map. Each task is registered under that
 * digest before it runs. PurchaseTaskCallback removes an entry by the task's encodeParams value
 * when the task finishes.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.file.ParamSigner;
import com.talvavia.dysdk.common.callback.DataCallback;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.model.OrderUploadTask;

import java.util.List;
import java.util.Map;

class PurchaseQueryListener implements DataCallback {

    final SdkCore sdk;

    PurchaseQueryListener(SdkCore sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onData(String key, List<Map<String, String>> payload) {
        // An empty list does nothing, and the key argument is not read.
        if (payload.size() > 0) {
            LogHelper.e("onGetPurchase", payload.size() + "");

             for (Map<String, String> item : payload) {
                 // Null records are skipped instead of being signed.
                 if (item == null) continue;

                String digest = ParamSigner.signParams(item);
                // only upload purchases that are not already being processed
                if (!sdk.processedPurchases.containsKey(digest)) {
                     OrderUploadTask task = new OrderUploadTask(sdk.application, item);
                     task.setCallback(new PurchaseTaskCallback(this));
                     // Inserting before run means the entry is already in the map when the task's
                     // finish callback tries to remove it.
                     sdk.processedPurchases.put(digest, task);
                     task.run();
                }
            }
        }
    }
}
