/*
 * Maps each share outcome to the matching Share3Activity method: onShareCancelled, onShareError or
 * onShareSuccess. Unlike the other share listeners here, it neither finishes the activity nor
 * touches SdkCore.
 */
package com.talvavia.dysdk.ui.activity;

import com.talvavia.dysdk.ShunbDySdkListener;

class Share3ShareForwarder implements ShunbDySdkListener.ShareListener {

    final Share3Activity activity;

    Share3ShareForwarder(Share3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.onShareCancelled();
    }

    @Override
    public void onError(String message) {
        activity.onShareError(message);
    }

    @Override
    public void onSuccess(String message) {
        activity.onShareSuccess(message);
    }

}
