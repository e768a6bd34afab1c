/*
 * Completes a dialog purchase when its verification upload finishes: it clears paying and calls
 * paySuccess without reading the task passed in.
 */
package com.talvavia.dysdk.model;

class DialogVerifyCallback implements OrderUploadTask.UploadCallback {
    final DialogPurchaseCallback owner;

    DialogVerifyCallback(DialogPurchaseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished(OrderUploadTask uploadTask) {
        owner.owner.owner.paying = false;
        owner.owner.owner.paySuccess();
    }
}
