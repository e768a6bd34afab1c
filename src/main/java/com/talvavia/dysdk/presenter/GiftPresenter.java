/*
 * Gift presenter that handles each GiftContract request by showing a localized progress message,
 * building the request parameters and calling the business API. The callback it passes reports
 * back to the GiftView. The role id comes from SdkCore's role data and is an empty string when
 * none is set. claimGift is the one request without a progress message, and exchangeGift and
 * claimGift both use getGiftPositive, differing in the extend parameter and the callback.
 */
package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ui.view.GiftView;

import java.util.HashMap;
import java.util.Map;

public class GiftPresenter extends BasePresenter implements GiftContract {

    GiftView view;

    public GiftPresenter(Context context, GiftView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void loadGiftList() {
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_loading"));

        // The gift list request carries no parameters.
        Map<String, String> params = new HashMap<>();

        businessService.getGift(params, new GiftListCallback(this));
    }

    @Override
    public void exchangeGift(String giftId, String shareId) {
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_processing"));

        Map<String, String> params = new HashMap<>();

        params.put("gift_id", giftId);
        // The share id is sent as the extend parameter.
        params.put("extend", shareId);
        // A null getRoleData() yields role_id "", so the key is always present in the request.
        params.put("role_id", SdkCore.getInstance().getRoleData() == null ? "" : SdkCore.getInstance().getRoleData().getRoleId());

        businessService.getGiftPositive(params, new GiftExchangeCallback(this));
    }

    @Override
    public void claimGift(String giftId) {
        // No progress is shown here, and GiftClaimCallback dismisses none.
        Map<String, String> params = new HashMap<>();

        params.put("gift_id", giftId);
        params.put("role_id", SdkCore.getInstance().getRoleData() == null ? "" : SdkCore.getInstance().getRoleData().getRoleId());

        businessService.getGiftPositive(params, new GiftClaimCallback(this));
    }

    @Override
    public void loadGiftPackage(String giftId) {
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_loading"));

        Map<String, String> params = new HashMap<>();

        params.put("gift_id", giftId);

        // Progress is dismissed by GiftPackageCallback, which passes the result to
        // onGiftPackageResult.
        businessService.getGiftList(params, new GiftPackageCallback(this));
    }

    @Override
    public void loadShareConfig() {
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_loading"));

        HashMap<String, String> params = new HashMap<>();

        // ShareConfigCallback receives this response, and the request carries no parameters.
        businessService.getGiftInfo(params, new ShareConfigCallback(this));
    }

}
