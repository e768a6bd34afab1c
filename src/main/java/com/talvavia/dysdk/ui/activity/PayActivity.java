/*
 * Dialog-style host for a payment model that the factory picks from the pay parameters alone. It
 * passes back presses, activity results, resume, pause and destroy on to that model, with the same
 * mapping as the plugin-selecting variant.
 */
package com.talvavia.dysdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.model.BasePayModel;
import com.talvavia.dysdk.model.PayModelFactory;

public class PayActivity extends BaseActivity {
    private BasePayModel payModel;
    private PayParams payParams;

    @Override
    public void onBackPressed() {
        // Back cancels through the model instead of closing the activity.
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
        // The factory decides from payParams alone, and the next line calls the result without a
        // null check.
        payModel = payFactory.createModel(this, payParams);
        payModel.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
        // Pause reaches the model as onStop, and destroy below reaches it as onBackPressed.
        if (payModel != null) {
            payModel.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payModel != null) {
            payModel.onBackPressed();
        }
    }
}
