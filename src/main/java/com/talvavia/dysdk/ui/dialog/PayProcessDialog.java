/*
 * Shows a progress dialog that the user cannot cancel while the server decides how a payment
 * should go, then hands the PayParams to one of two payment activities. Showing the dialog sends
 * the uid from the current login result through the UidPresenter. The presenter reports back to
 * this dialog, its BindingView, in onForceAppPayResult. A failed reply or a body that cannot be
 * read as JSON is reported through SdkCore as a failed PayResult carrying the caller's ext value.
 * The payment-assistant path in startPayFallback instead asks for Google payment parameters and
 * leaves the rest to ProductQueryCallback, which reads payParams and activity from this dialog.
 */
package com.talvavia.dysdk.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.business.BusinessApiSingleton;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.business.response.GooglePayParamsResult;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.annotation.TypeKey;
import com.talvavia.dysdk.common.annotation.ViewInject;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.presenter.UidContract;
import com.talvavia.dysdk.presenter.UidPresenter;
import com.talvavia.dysdk.file.AppInfoHelper;
import com.talvavia.dysdk.ui.activity.Pay3Activity;
import com.talvavia.dysdk.ui.activity.PayActivity;
import com.talvavia.dysdk.ui.view.BindingView;

import org.json.JSONObject;

@TypeKey("shunbdysdk_dialog_pprocess")
public class PayProcessDialog extends BaseDialog implements BindingView {

    /**
     * Holds text set before onCreate so it can be applied once messageView has been injected.
     */
    private String message = "";
    /**
     * Package-private so ProductQueryCallback can read activity and payParams. payParams stays
     * null if only the private constructor ran, and onCreate then dismisses.
     */
    Activity activity;
    PayParams payParams;

    @ViewInject(value = "shunbdy_sdk_dialog_pprocess_tview_msg", type = ResInjectType.VIEW)
    private TextView messageView;
    private UidContract payPresenter;

    private PayProcessDialog(Activity context) {
        super(context);
        activity=context;
        // Back presses and outside touches cannot close it, so it stays up until the server reply
        // arrives or onCreate closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The presenter calls back into this dialog, so it is created with the dialog as its view.
        payPresenter=new UidPresenter(context,this);
        apkHelper=new PayApkHelper(context);
    }
    public PayProcessDialog(Activity context,PayParams params){
        this(context);
        this.payParams=params;
    }

    @Override
    public void showProgress(String message) {

    }

    /**
     * Called with the server reply to checkForceAppPay. The dialog is dismissed before branching, so every
     * outcome closes it.
     */
    @Override
    public void onForceAppPayResult(EmptyResult result) {
        dismiss();
        if (!result.isSuccess()){
            PayResult res=new PayResult();
            res.setFail()
                    .setErrorMsg(result.getErrorMsg())
                    .setExtra(payParams.getExt());
            SdkCore.getInstance().notifyPayResult(res);
            return;
        }
        try {
            JSONObject object = new JSONObject(result.getData());
            // optString yields an empty string for a missing key, so an absent flag takes the
            // PayActivity branch.
            String forceAppPay = object.optString("forceapppay");
            // The payapk name is trimmed and given to apkHelper before either activity starts,
            // e.g. " x.apk " becomes "x.apk".
            String apkName=object.optString("payapk")==null?"":object.optString("payapk").trim();
            apkHelper.setPayApk(apkName);
            Intent intent;
            // Only the exact string "1" selects Pay3Activity; "0", "true" or an empty value go to
            // PayActivity. Both get the same payParams extra.
            if("1".equals(forceAppPay)){
                intent=new Intent(getContext(), Pay3Activity.class);
                intent.putExtra("payParams",payParams);
                activity.startActivity(intent);
            }else{
                intent=new Intent(getContext(), PayActivity.class);
                intent.putExtra("payParams",payParams);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PayResult res=new PayResult();
            res.setFail()
                    .setErrorMsg(getStringByName("shunbdy_sdk_msg_json_exception"))
                    .setExtra(payParams.getExt());
            SdkCore.getInstance().notifyPayResult(res);
        }


    }

    /**
     * A missing assistant app, or one with a version code below 4, each give a failed PayResult.
     * Otherwise the signed params are sent and ProductQueryCallback handles the reply.
     */
    private void startPayFallback(){
        if (AppInfoHelper.isPackageInstalled(activity,"com.qqy.pay")){
            if (AppInfoHelper.getPackageVersionCode(activity,"com.qqy.pay")>=4){
                BusinessApiSingleton.getInstance(activity).getGoogleAssistPayParams(payParams.getSignedParams(),new ProductQueryCallback(this));
            }else{
                PayResult res=new PayResult();
                res.setFail()
                        .setErrorMsg("请将支付助手升级到1.0.5版本")
                        .setExtra(payParams.getExt());
                SdkCore.getInstance().notifyPayResult(res);
            }
        }else{
            PayResult res=new PayResult();
            res.setFail()
                    .setErrorMsg("Please install Game Assistant")
                    .setExtra(payParams.getExt());
            SdkCore.getInstance().notifyPayResult(res);
        }
    }
    private PayApkHelper apkHelper;

    @Override
    public void onGooglePayParamsResult(GooglePayParamsResult payParamResult) {

    }


    /**
     * 设置显示内容
     *
     * @param messageResId 显示内容资源 id
     * @return 当前实例
     */
    public PayProcessDialog setMessageRes(int messageResId) {
        // Resolves the id, then goes through setMessage so the view is updated if it already
        // exists.
        message = getStringById(messageResId);
        return setMessage(message);
    }

    /**
     * 设置显示内容
     *
     * @param content 显示内容
     * @return 当前实例
     */
    public PayProcessDialog setMessage(String content) {
        message = content;
        // messageView is null until injected; the stored text is applied in onCreate.
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView.setText(message);
        // The text is set but then hidden, so setMessage has no visible effect in this dialog.
        messageView.setVisibility(View.GONE);
        // With no PayParams there is nothing to pay for, so the dialog closes at once. show still
        // sends the uid request after this returns.
        if (payParams==null){
            dismiss();
        }
    }
    @Override
    public void show() {
        // The uid is sent after the dialog is visible. The result arrives in onForceAppPayResult.
        super.show();
        payPresenter.checkForceAppPay(getCurrentLoginResult().getUid());
    }
}
