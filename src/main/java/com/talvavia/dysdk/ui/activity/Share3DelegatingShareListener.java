/*
 * Passes a share outcome from Share3Activity to the caller's listener, then clears SdkCore's share
 * listener and finishes the activity. On success it first claims the share gift for the login id.
 * With no caller listener the activity still finishes, and SdkCore's share listener is left as it
 * is.
 */
package com.talvavia.dysdk.ui.activity;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ShunbDySdkListener;

class Share3DelegatingShareListener implements ShunbDySdkListener.ShareListener {

    final Share3Activity activity;

    Share3DelegatingShareListener(Share3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        if (activity.listener != null) {
            activity.listener.onCancel();
            SdkCore.getInstance().setShareListener(null);
        }
        activity.finish();
    }

    @Override
    public void onError(String errorMsg) {
        if (activity.listener != null) {
            activity.listener.onError(errorMsg);
            SdkCore.getInstance().setShareListener(null);
        }
        activity.finish();
    }

    @Override
    public void onSuccess(String message) {
        activity.claimShareGift(activity.shareInfo.getLoginId());
        if (activity.listener != null) {
            activity.listener.onSuccess(message);
            SdkCore.getInstance().setShareListener(null);
        }
        activity.finish();
    }

}
