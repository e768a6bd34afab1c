/*
 * Handles the server's reply to an order upload for its OrderUploadTask. A success resets the
 * retry count, updates the data store and finishes. A failure reposts the task for another attempt
 * until the limit; then it resets the count, optionally shows a toast, and finishes.
 */
package com.talvavia.dysdk.model;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.common.utils.ToastUtils;

class OrderUploadListener implements ResponseCallback<EmptyResult> {

    final OrderUploadTask owner;

    OrderUploadListener(OrderUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EmptyResult result) {
        if (result.isSuccess()) {
            owner.retryCount = 0;
            // Drops the stored order only after the server confirms it.
            owner.dataManager.replaceMap(owner.params);

            if (owner.callback != null) owner.callback.onFinished(owner);
        } else {
            if (owner.retryCount <= 5) {
                // retry with a delay growing by 5 seconds per attempt
                ++owner.retryCount;
                owner.postDelayed(owner, owner.retryCount * 5000L);
            } else {
                owner.retryCount = 0;
                if (owner.notifyOnFailure) {
                    ToastUtils.showToast(owner.appContext, "upload fail");
                }

                if (owner.callback != null) owner.callback.onFinished(owner);
            }
        }
    }
}
