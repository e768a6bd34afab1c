/*
 * Receives pay-result broadcasts, turns the integer "code" extra into a PayResult and hands it to
 * SdkCore through notifyPayResult. Only the one matching action is handled, and any other action
 * is just logged. Code 1 only logs that payment has begun, and codes other than -1, 0, -2 and 1
 * are dropped without notifying anyone.
 */
package com.talvavia.dysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.entity.PayResult;

public class GooglePayReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        LogHelper.e("onReceive", "google_pay " + intent.getAction());
        if ("com.qqy.pay_action_google_pay_result".equals(intent.getAction())) {
            // A missing "code" extra reads as -1, so an intent without it is reported as a
            // failure.
            int code = intent.getIntExtra("code", -1);
            String msg = intent.getStringExtra("msg");
            String ext = intent.getStringExtra("ext");
            LogHelper.e("app", code + " " + msg + " " + ext);

            if (code == 1) {
                LogHelper.e("app", "开始支付啦====>>");
            } else {
                PayResult result;
                if (code == -1) {
                    result = new PayResult().setFail();
                } else if (code == 0) {
                    result = new PayResult().setSeccuss();
                } else if (code == -2) {
                    result = new PayResult().setCancel();
                } else {
                    // Unknown codes leave here, before any result reaches SdkCore.
                    return;
                }
                // getStringExtra yields null for an absent key, so message and extra may be
                // attached as null to whichever status was chosen.
                result = result.setErrorMsg(msg).setExtra(ext);
                //支付core
                SdkCore.getInstance().notifyPayResult(result);
            }

        }
    }

}
