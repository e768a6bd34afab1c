/*
 * Receives purchase events for DialogPayModel, reached through owner.owner, and turns each one
 * into a payState value plus a follow-up. On start it uploads the order, a failure shows an
 * install dialog or calls failPay, success starts order verification, and finish calls payCancel.
 */
package com.talvavia.dysdk.model;

import com.talvavia.dysdk.common.callback.SdkCallback;

import java.util.HashMap;
import java.util.Map;

class DialogPurchaseCallback implements SdkCallback {
    final PayParamsCallback owner;

    DialogPurchaseCallback(PayParamsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.owner.payState = -1;
        owner.owner.uploadOrder();
    }

    @Override
    public void onFailure(int resultCode, String either) {
        owner.owner.payState = 1;
        // -3 shows the dialog from showInstallServerDialog, and -4 and -5 share the one from
        // showInstallClientDialog; any other code ends the payment through failPay with the
        // message.
        if (resultCode == -3) {
            if (owner.owner.installDialog == null)
                owner.owner.installDialog = owner.owner.payHelper.showInstallServerDialog();
            owner.owner.installDialog.show();
        } else if (resultCode == -4) {
            if (owner.owner.updateDialog == null)
                owner.owner.updateDialog = owner.owner.payHelper.showInstallClientDialog();
            owner.owner.updateDialog.show();
        } else if (resultCode == -5) {
            if (owner.owner.updateDialog == null)
                owner.owner.updateDialog = owner.owner.payHelper.showInstallClientDialog();
            owner.owner.updateDialog.show();
        } else {
            owner.owner.failPay(either);
        }
    }

    @Override
    public void onSuccess(Map<String, String> params) {
        owner.owner.payState = 0;
        // Set before verification starts, so DialogPayModel.cancelPay ignores cancels until
        // DialogVerifyCallback clears it.
        owner.owner.paying = true;
        Map<String, String> data = new HashMap<>();
        data.put("purchaseData", params.get("purchaseData"));
        // dataSignature is stored under the key purchaseSignature; a key missing from params
        // becomes a null value here.
        data.put("purchaseSignature", params.get("dataSignature"));
        owner.owner.dataManager.saveOrderData(data);
        // Kept on DialogPayModel.verifyTask; it reports back through DialogVerifyCallback, which
        // completes the payment.
        owner.owner.verifyTask = new OrderUploadTask(owner.owner.activity, data, true);
        owner.owner.verifyTask.setCallback(new DialogVerifyCallback(this));
        owner.owner.verifyTask.run();
    }

    @Override
    public void onFinish() {
        owner.owner.payState = 2;
        owner.owner.payCancel();
    }
}
