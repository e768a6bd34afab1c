/*
 * Dialog-style host for a payment model chosen at runtime. The GOOGLE model is used if its class
 * is available, otherwise the ONESTORE model. Lifecycle events and activity results are passed to
 * the chosen model. If neither class exists, a cancelled PayResult carrying the message "not found
 * pay plugin" is reported through SdkCore instead.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.model.BasePayModel;
import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.model.PayModelFactory;

public class Pay3Activity extends BaseActivity {
    private BasePayModel payModel;
    private PayParams payParams;

    @Override
    public void onBackPressed() {
        // Back asks the model to cancel rather than finishing directly; with no model, back is
        // ignored.
        if (payModel != null) {
            payModel.cancelPay();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // will take out the title bar at the top of the screen
        setFinishOnTouchOutside(false); // ignore touch outside
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        payParams = intent.getParcelableExtra("payParams");
        PayModelFactory payFactory = new PayModelFactory();
        // GOOGLE takes priority when both plugin classes are present.
        if (PayModelEnum.GOOGLE.isHasClass()) {
            payModel = payFactory.createModel(PayModelEnum.GOOGLE, this, payParams);
        } else if (PayModelEnum.ONESTORE.isHasClass()) {
            payModel = payFactory.createModel(PayModelEnum.ONESTORE, this, payParams);
        }
        // Any later forwarding only happens when a model was created, which is why every lifecycle
        // method null-checks payModel.
        if (payModel != null) {
            payModel.onCreate(savedInstanceState);
        } else {
            PayResult payResult = new PayResult().setCancel()
                    .setErrorMsg("not found pay plugin");
            SdkCore.getInstance().handlePayResult(this, payResult, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the model; super.onActivityResult is not called here.
        if (payModel != null) {
            payModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (payModel != null) {
            payModel.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (payModel != null) {
            // Pause is passed on as the model's onStop.
            payModel.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payModel != null) {
            // Destruction is passed on as the model's onBackPressed.
            payModel.onBackPressed();
        }
    }
}
