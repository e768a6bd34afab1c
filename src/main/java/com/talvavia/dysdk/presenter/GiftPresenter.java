package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ui.view.PaymentView;

import java.util.HashMap;
import java.util.Map;

/**
 * Issues gift requests, each with its own callback that routes the result to a specific view
 * method.
 */
public class GiftPresenter extends BasePresenter implements GiftContract {

    PaymentView view;

    public GiftPresenter(Context context, PaymentView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void loadGiftList() {
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_loading"));

        // The gift list request is sent with no parameters.
        Map<String, String> params = new HashMap<>();

        GiftExchangeCallback callback = new GiftExchangeCallback(this);
        businessService.getGift(params, callback);
    }

    @Override
    public void exchangeGift(String code, String uid) {
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_processing"));

        Map<String, String> params = new HashMap<>();

        params.put("gift_id", code);
        params.put("extend", uid);
        // With no role data, an empty role_id is sent instead of skipping the request.
        params.put("role_id", SdkCore.getInstance().getRoleData() == null ? "" : SdkCore.getInstance().getRoleData().getRoleId());

        GiftClaimCallback callback = new GiftClaimCallback(this);
        businessService.getGiftPositive(params, callback);
    }

    @Override
    public void claimGift(String uid) {
        Map<String, String> params = new HashMap<>();

        // The argument is sent as gift_id despite its name.
        params.put("gift_id", uid);
        params.put("role_id", SdkCore.getInstance().getRoleData() == null ? "" : SdkCore.getInstance().getRoleData().getRoleId());

        GiftSendCallback callback = new GiftSendCallback(this);
        // Uses the same endpoint as exchangeGift but without the extend field.
        businessService.getGiftPositive(params, callback);
    }

    @Override
    public void redeemGift(String code) {
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_loading"));

        Map<String, String> params = new HashMap<>();

        params.put("gift_id", code);

        // Progress is dismissed by GiftHistoryCallback, which passes the result to
        // onPaymentResult.
        GiftHistoryCallback callback = new GiftHistoryCallback(this);
        businessService.getGiftList(params, callback);
    }

    @Override
    public void loadClaimRecords() {
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_loading"));

        // The request is sent with no parameters.
        HashMap<String, String> params = new HashMap<>();
        GiftListCallback callback = new GiftListCallback(this);

        businessService.getGiftInfo(params, callback);
    }

}
