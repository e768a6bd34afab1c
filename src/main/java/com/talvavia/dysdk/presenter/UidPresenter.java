package com.talvavia.dysdk.presenter;

import android.content.Context;

import com.talvavia.dysdk.ui.view.BindingView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the force-app-pay and Google pay parameters requests and reports the results to the binding
 * view.
 */
public class UidPresenter extends BasePresenter implements UidContract {

    BindingView view;

    public UidPresenter(Context context, BindingView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void checkForceAppPay(String uid) {
        // Progress is dismissed by ForceAppPayCallback.
        view.showProgress(getLocalizedString("shunbdy_sdk_msg_loading"));

        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        businessService.forceAppPay(params, new ForceAppPayCallback(this));
    }

    @Override
    public void loadGooglePayParams(Map<String, String> params) {
        // No progress is shown, and GooglePayParamsCallback does not dismiss any.
        businessService.getGooglePayParams(params, new GooglePayParamsCallback(this));
    }
}
