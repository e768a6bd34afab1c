/*
 * Receives the outcome of a share started from the activity and reports it. Each outcome shows a
 * toast and calls back into the web page under the "share" key with "success", the error text or
 * "cancel".
 */
package com.talvavia.dysdk.ui.activity;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.plugins.facebook.CallBack;

class ShareCallBackListener implements CallBack.ShareCallBack {
    final UserActivity activity;

    ShareCallBackListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public void onSuccess(String shareId) {
        activity.showToastByName("shunbdy_sdk_msg_succ_share");
        // The giftId exchanged here is the one the web client stored on the activity before
        // posting the share, paired with the id that the share returned.
        activity.giftPresenter.exchangeGift(activity.giftId, shareId);
        SdkCore.getInstance().uploadShare();
        activity.callbackToWeb("share", "success");
    }

    @Override
    public void onError(String error) {
        activity.showToast(activity.getStringByName("shunbdy_sdk_msg_fail_share_exception") + " " + error);
        activity.callbackToWeb("share", error);
    }

    @Override
    public void onCancel() {
        activity.showToastByName("shunbdy_sdk_msg_fail_share_cancel");
        activity.callbackToWeb("share", "cancel");
    }
}
