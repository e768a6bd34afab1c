/*
 * Ends a share inside Share3Activity itself. Cancel only finishes. Error shows a toast with the
 * message before finishing. Success claims the share gift under the pay Google id and shows a
 * toast before finishing.
 */
package com.talvavia.dysdk.ui.activity;

import com.talvavia.dysdk.ShunbDySdkListener;

class Share3ShareListener implements ShunbDySdkListener.ShareListener {

    final Share3Activity activity;

    Share3ShareListener(Share3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        activity.showToastText("share fail: " + errorMsg);
        activity.finish();
    }

    @Override
    public void onSuccess(String message) {
        activity.claimShareGift(activity.shareInfo.getPayGoogleId());
        activity.showToastText("share success");
        activity.finish();
    }

}
