/*
 * Handles the outcome of a share for ShareGiftPackage2Layout. Cancel and error show a toast and
 * log. Success shows a toast, exchanges the gift using the package's detail id and the returned
 * post id, changes the share button text and reports the share to SdkCore.
 */
package com.talvavia.dysdk.ui.widget;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.plugins.facebook.CallBack;

class ShareGiftPackage2ShareCallBack implements CallBack.ShareCallBack
{

    final ShareGiftPackage2Layout layout;

    ShareGiftPackage2ShareCallBack(ShareGiftPackage2Layout layout) {
        this.layout = layout;
    }

    @Override
    public void onCancel() {
        layout.showErrorToast("shunbdy_sdk_msg_fail_share_cancel");
        LogHelper.e("share", "cancel");
    }

    @Override
    public void onError(String errorMsg) {
        // The error text from the share plugin is appended after the localized failure prefix.
        layout.showToast(layout.getStringByName("shunbdy_sdk_msg_fail_share_exception") + " " + errorMsg);
        LogHelper.e("share", errorMsg);
    }

    @Override
    public void onSuccess(String postId) {
        layout.showErrorToast("shunbdy_sdk_msg_succ_share");

        // The post id returned by the share is sent with the detail id when exchanging the gift.
        layout.giftContract.exchangeGift( layout.giftPackage.getDetailId(), postId);

        layout.shareButton.setText(layout.context.getString(layout.getResId("shunbdy_sdk_share_giftpackage_2_share_txt_2")));
        SdkCore.getInstance().uploadShare();
    }
}
