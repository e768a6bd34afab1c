/*
 * Resumes SDK init by calling prepareInit with the activity, params and listener held by its
 * AdvertIdCallback.
 */
package com.talvavia.dysdk;

class DeferredInitTask implements Runnable {
    final AdvertIdCallback callback;

    DeferredInitTask(AdvertIdCallback advertIdCallback) {
        this.callback = advertIdCallback;
    }

    @Override
    public void run() {
        callback.sdk.prepareInit(callback.activity,callback.initParams,callback.initListener);
    }
}
