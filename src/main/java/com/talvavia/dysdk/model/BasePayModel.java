/*
 * Base class for the pay models. It holds the Activity and payment parameters, turns a success,
 * failure or cancel into a PayResult handed to SdkCore, reports revenue to several trackers on
 * success, and manages one shared progress dialog. paySuccess, failPay and payCancel each end in
 * finishPay, which delivers the result. String and view lookups go by resource name through
 * ResourceIds, so they depend on the two-argument constructor having run.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.business.BusinessApi;
import com.talvavia.dysdk.business.BusinessApiSingleton;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GooglePayParamsResult;
import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.common.ui.dialog.ProgressDialog;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.data.DataManagerProxy;
import com.talvavia.dysdk.data.api.DataStore;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.ui.view.BindingView;

public class BasePayModel implements BindingView {
    protected boolean paying = false;
    protected Activity activity;
    protected ProgressDialog progressDialog;
    protected ResourceIds commonHelper;
    protected DataStore dataManager;
    protected BusinessApi businessManager;
    protected PayParams payParams;

    /**
     * Leaves every field null, so a subclass using it must set activity, payParams and
     * commonHelper itself before any method that reads them.
     */
    protected BasePayModel() {
    }

    protected BasePayModel(Activity activity, PayParams payParams) {
        if (activity == null) throw new NullPointerException("activity is null");

        if (payParams == null) throw new NullPointerException("payParams is null");

        this.activity = activity;
        this.payParams = payParams;
        commonHelper = new ResourceIds(this.activity);
        businessManager = BusinessApiSingleton.getInstance(this.activity);
        dataManager = DataManagerProxy.getInstance(this.activity);
    }

    /**
     * The lifecycle, activity-result and BindingView hooks are empty, so subclasses override only
     * the ones they need.
     */
    public void onCreate(Bundle savedInstanceState) {

    }

    public void onStart() {

    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void cancelPay() {
        payCancel();
    }

    // returnCode: 0 success, -1 failure, -2 cancelled
    protected void finishPay(int returnCode, String error) {
        // The result starts as a failure, so any code other than 0, -1 or -2 is still reported as
        // a failure; the ext value from payParams is attached unchanged.
        PayResult result = new PayResult().setFail().setErrorMsg(error).setExtra(payParams.getExt());
        if (returnCode == 0) {
            result.setSeccuss();
        } else if (returnCode == -1) {
            result.setFail();
        } else if (returnCode == -2) {
            result.setCancel();
        }

        SdkCore.getInstance().handlePayResult(activity, result, true);
    }

    protected void payCancel() {
        finishPay(-2, getStringRes("shunbdy_sdk_msg_fail_pay_cancel"));
    }

    protected void paySuccess() {
        // Revenue is reported before the result is delivered; failed and cancelled payments never
        // reach the trackers.
        reportPayment();
        finishPay(0, getStringRes("shunbdy_sdk_msg_succ_pay"));
    }

    protected void failPay(String error) {
        finishPay(-1, error);
    }

    protected void toast(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    /**
     * 支付成功,统计各类渠道的支付到帐
     */
    protected void reportPayment() {
        SdkCore.getInstance().trackFacebookRevenue(getFee(), getCurrency());
        SdkCore.getInstance().trackGoogleRevenue(getFee(), getCurrency());
        SdkCore.getInstance().trackOtherRevenue(getFee(), getCurrency());
        SdkCore.getInstance().trackAdGoogleRevenue(getFee(), getCurrency());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    @Override
    public ProgressDialog getSProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            // Back presses and outside touches cannot close the dialog, so it stays up until
            // dismissProgress is called.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }

    @Override
    public void showProgress(String message) {
        progressDialog = getSProgressDialog();
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void dismissProgress() {
        // The null check covers a dismiss before any dialog was ever created.
        if (progressDialog != null) progressDialog.dismiss();
    }

    protected void logError(String text) {
        LogHelper.e(getClass().getSimpleName(), text);
    }

    protected float getFee() {
        // Throws NumberFormatException for a non-numeric fee and NullPointerException for a null
        // one; "4.99" parses to the float nearest 4.99.
        return Float.parseFloat(payParams.getFee());
    }

    protected Currency getCurrency() {
        return payParams.getCurrency();
    }

    protected void uploadOrder() {
        // Widening the float keeps its binary error: a fee of "4.99" becomes 4.989999771118164
        // here, and that is the value logged and sent to logPurchase.
        double fee = getFee();
        logError("uploadOrder fee " + fee);
        SdkCore.getInstance().logPurchase(getCurrency(), fee);
    }

    @Override
    public void onGooglePayParamsResult(GooglePayParamsResult result) {
    }

    @Override
    public void onForceAppPayResult(EmptyResult result) {
    }

    protected int getStringId(String id) {
        return commonHelper.getResourceId(id);
    }

    protected String getStringRes(String id) {
        // If the name does not resolve to a string resource, getString throws
        // Resources.NotFoundException.
        return activity.getResources().getString(getStringId(id));
    }

    protected <T extends View> T findView(String resId) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned, and a view that is not present gives null.
        return (T) activity.findViewById(commonHelper.getResourceId(resId));
    }
}
