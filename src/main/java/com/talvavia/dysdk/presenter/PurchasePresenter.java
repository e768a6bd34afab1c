package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.ui.view.SessionView;

/**
 * Fetches a purchase URL and hands the raw bytes result to the session view.
 */
public class PurchasePresenter extends BasePresenter implements PurchaseContract {

    SessionView view;

    public PurchasePresenter(Context context, SessionView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void purchase(String url) {
        // Progress shown here is dismissed by PurchaseResultCallback.
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_loading"));
        businessService.fetchUrl(url, new PurchaseResultCallback(this));
    }
}
