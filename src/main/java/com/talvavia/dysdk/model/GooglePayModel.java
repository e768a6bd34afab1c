/*
 * Runs an in-activity purchase through GooglePayProxy inside a wrap-content window. onCreate
 * builds the proxy and asks the presenter for signed parameters. onGooglePayParamsResult maps the
 * item type and calls toPay. GooglePurchaseCallback then uploads the order, saves the purchase
 * data and starts verification, and GoogleVerifyCallback reports success.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.dysdk.business.response.GooglePayParamsResult;
import com.talvavia.dysdk.common.GoogleItemType;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.plugins.google.GooglePayProxy;
import com.talvavia.dysdk.presenter.UidContract;
import com.talvavia.dysdk.presenter.UidPresenter;

public class GooglePayModel extends BasePayModel {
    private GooglePayProxy payHelper;
    private UidContract presenter;
    OrderUploadTask verifyTask;

    private GooglePayModel() {
        super();
    }

    protected GooglePayModel(Activity activity, PayParams payParams) {
        super(activity, payParams);
        this.presenter = new UidPresenter(activity, this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (payHelper != null) {
            payHelper.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = getStringId("shunbdysdk_activity_pay3");

        activity.setContentView(layoutId);

        final Window dWindow = activity.getWindow();

        dWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dWindow.setAttributes(lp);


        // The proxy is built before the parameter request, so it already exists when the result is
        // handled.
        payHelper = new GooglePayProxy(activity);
        presenter.loadGooglePayParams(payParams.getSignedParams());

    }

    @Override
    public void onGooglePayParamsResult(GooglePayParamsResult data) {
        if (!data.isSuccess()) {
            failPay(data.getErrorMsg());
            return;
        }
        // The item type string is matched against ITEM_TYPE_INAPP first, then ITEM_TYPE_SUBS; a
        // null or unmatched value leaves googleItemType null.
        GoogleItemType googleItemType = null;
        if (GoogleItemType.ITEM_TYPE_INAPP.getValue().equals(data.getItemType()))
            googleItemType = GoogleItemType.ITEM_TYPE_INAPP;
        if (googleItemType == null)
            if (GoogleItemType.ITEM_TYPE_SUBS.getValue().equals(data.getItemType()))
                googleItemType = GoogleItemType.ITEM_TYPE_SUBS;
        // An unmatched type only shows a toast and returns; failPay is not called on this path.
        if (googleItemType == null) {
            toast("item type is null");
            return;
        }
        // toPay gets the goods id, the mapped item type and the order id; its outcome arrives in
        // GooglePurchaseCallback.
        payHelper.toPay(data.getGoodsId(), googleItemType, data.getOrderId(), new GooglePurchaseCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Skipped if onCreate never built the proxy.
        if (payHelper != null){
            payHelper.disconnectPayService();
        }
    }

    @Override
    public void cancelPay() {
        // paying is set by GooglePurchaseCallback.onSuccess, so a cancel during verification is
        // ignored.
        if (!paying) {
            super.cancelPay();
        }
    }

    /**
     * The body is empty, so this model displays no progress messages.
     */
    @Override
    public void showProgress(String message) {
    }
}
