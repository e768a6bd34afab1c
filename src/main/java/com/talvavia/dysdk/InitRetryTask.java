package com.talvavia.dysdk;

/**
 * Runs the deferred prepareInit on the main thread with the arguments that initSdk captured.
 */
class InitRetryTask implements Runnable {
    final AdvertIdCallback callback;

    InitRetryTask(AdvertIdCallback advertIdCallback) {
        this.callback = advertIdCallback;
    }

    @Override
    public void run() {
        callback.outerSdk.prepareInit(callback.activity,callback.initParams,callback.initListener);
    }
}
