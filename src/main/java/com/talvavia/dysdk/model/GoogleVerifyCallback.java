/*
 * Finishes a purchase once its verification upload reports back: it clears paying on
 * GooglePayModel and calls paySuccess without reading the task.
 */
package com.talvavia.dysdk.model;

class GoogleVerifyCallback implements OrderUploadTask.UploadCallback {
    final GooglePurchaseCallback owner;
    GoogleVerifyCallback(GooglePurchaseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished(OrderUploadTask uploadTask) {
        owner.owner.paying = false;
        owner.owner.paySuccess();
    }
}
