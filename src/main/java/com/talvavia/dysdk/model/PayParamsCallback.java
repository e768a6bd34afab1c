/*
 * Handles the parameter response requested in DialogPayModel.onCreate. A failure ends the payment
 * through failPay. On success it creates OnestorePlugin from the api version and public key,
 * stores it as the model's payHelper, and starts the purchase with a DialogPurchaseCallback.
 */
package com.talvavia.dysdk.model;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.OnestorePayParamsResult;
import com.talvavia.dysdk.plugins.onestore.OnestorePlugin;

class PayParamsCallback implements ResponseCallback<OnestorePayParamsResult> {
    final DialogPayModel owner;
    PayParamsCallback(DialogPayModel owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(OnestorePayParamsResult result) {
        owner.logError("getPayParams " + result.toString());
        if (!result.isSuccess()) {
            owner.failPay(result.getErrorMsg());
            return;
        }
        owner.payHelper = new OnestorePlugin(owner.activity, result.getApiVersion(), result.getPayPublicKey());
        owner.payHelper.toPay(result.getGoodsId(), result.getProductName(), result.getItemType(), result.getOrderId(), new DialogPurchaseCallback(this));
    }
}
