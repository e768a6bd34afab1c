/*
 * Runs an in-activity purchase through OnestorePlugin inside a wrap-content window. onCreate asks
 * businessManager for signed store parameters, and PayParamsCallback then builds payHelper and
 * starts the purchase. DialogPurchaseCallback records each outcome in payState and runs order
 * verification, and DialogVerifyCallback reports success. Every lifecycle forward here does
 * nothing until payHelper exists; after that, resume and restart re-check that the store service
 * and client are installed.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.plugins.onestore.OnestorePlugin;

public class DialogPayModel extends BasePayModel {
    /**
     * Set only by PayParamsCallback after a successful parameter response; it stays null before
     * that or after a failed response.
     */
    OnestorePlugin payHelper;
    /**
     * Built lazily from showInstallClientDialog and reused, both here and for result codes -4 and
     * -5.
     */
    AlertDialog updateDialog;
    AlertDialog installDialog;
    /**
     * DialogPurchaseCallback writes this value: -1 at onStart, 0 after onSuccess, 1 after
     * onFailure and 2 after onFinish. Only -1 lets onRestart and onResume forward to payHelper.
     */
    int payState = -1;
    OrderUploadTask verifyTask;

    protected DialogPayModel(Activity activity, PayParams payParams) {
        super(activity, payParams);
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

        // Reset before the request, so once payHelper exists, resume and restart forward to it
        // until the purchase reports a result.
        payState = -1;
        businessManager.getOneStorePayParams(payParams.getSignedParams(), new PayParamsCallback(this));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (payHelper != null) {
            // The service check comes first, and the client is checked only when the service is
            // installed, so at most one of the two dialogs is shown per call.
            if (!payHelper.isServiceInstalled(activity)) {
                if (installDialog == null) {
                    installDialog = payHelper.showInstallServerDialog();
                }
                installDialog.show();
            } else if (!payHelper.isOnestoreClientInstalled(activity)) {
                if (updateDialog == null) {
                    updateDialog = payHelper.showInstallClientDialog();
                }
                updateDialog.show();
            }
            // Forwarded even right after an install dialog was shown; payState alone decides.
            if (payState == -1) {
                payHelper.onRestart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same install checks and payState gate as onRestart.
        if (payHelper != null) {
            if (!payHelper.isServiceInstalled(activity)) {
                if (installDialog == null) {
                    installDialog = payHelper.showInstallServerDialog();
                }
                installDialog.show();
            } else if (!payHelper.isOnestoreClientInstalled(activity)) {
                if (updateDialog == null) {
                    updateDialog = payHelper.showInstallClientDialog();
                }
                updateDialog.show();
            }

            if (payState == -1) {
                payHelper.onResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (payHelper != null) {
            payHelper.terminate();
        }
    }

    @Override
    public void cancelPay() {
        // paying is true from DialogPurchaseCallback.onSuccess until
        // DialogVerifyCallback.onFinished, so a cancel during verification is ignored.
        if (!paying) {
            super.cancelPay();
        }
    }
}
