/*
 * Turns GooglePayProxy purchase events into GooglePayModel actions: order upload on start, failPay
 * on failure and payCancel on finish. On success it saves the purchase data and runs a verifying
 * OrderUploadTask.
 */
package com.talvavia.dysdk.model;

import com.talvavia.dysdk.common.callback.SdkCallback;

import java.util.HashMap;
import java.util.Map;

class GooglePurchaseCallback implements SdkCallback {
    final GooglePayModel owner;
    GooglePurchaseCallback(GooglePayModel owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.uploadOrder();
    }

    @Override
    public void onFailure(int resultCode, String either) {
        owner.failPay(either);
    }

    @Override
    public void onSuccess(Map<String, String> params) {
        owner.paying = true;
        // Keys get an inapp_ prefix, and developerPayload is carried along as well.
        Map<String, String> data = new HashMap<>();
        data.put("inapp_purchase_data", params.get("purchaseData"));
        data.put("inapp_data_signature", params.get("dataSignature"));
        data.put("inapp_developer_payload", params.get("developerPayload"));
        owner.dataManager.saveOrderData(data);
        owner.verifyTask = new OrderUploadTask(owner.activity, data, true);
        owner.verifyTask.setCallback(new GoogleVerifyCallback(this));
        owner.verifyTask.run();
    }

    @Override
    public void onFinish() {
        owner.payCancel();
    }
}
