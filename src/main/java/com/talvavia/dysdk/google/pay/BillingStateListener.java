/*
 * Records the state of the Play Billing connection on the shared PayHelper2. When setup finishes,
 * connectStatus is set to success or fail by response code and then passed to connectCallback if
 * one is set. A disconnect only resets connectStatus and calls no callback.
 */
package com.talvavia.dysdk.google.pay;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class BillingStateListener implements BillingClientStateListener {
    private final PayHelper2 helper;

    BillingStateListener(PayHelper2 helper) {
        this.helper = helper;
    }

    @Override
    public void onBillingServiceDisconnected() {
        helper.logMessage("Billing service disconnected.");
        helper.connectStatus = ConnectStatus.SERVICE_CONNECT_STATUS_DISCONNECTED;
    }

    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        helper.logMessage("Billing service connected." + " ResponseCode= " + billingResult.getResponseCode());

        // Only OK counts as connected; every other setup code sets the fail status.
        helper.connectStatus = billingResult.getResponseCode() == BillingResponseCode.OK ?
                ConnectStatus.SERVICE_CONNECT_STATUS_SECCUSS : ConnectStatus.SERVICE_CONNECT_STATUS_FAIL;

        if (helper.connectCallback != null) {
            helper.connectCallback.onResult(helper.connectStatus);
        }
    }
}
