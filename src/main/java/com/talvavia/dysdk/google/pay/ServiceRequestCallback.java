package com.talvavia.dysdk.google.pay;

/**
 * Runs a billing request once the service connection is set up; a failed setup is reported as a
 * failed purchase.
 */
class ServiceRequestCallback implements ResultCallback<ConnectStatus> {
    final PayHelper2 helper;
    final Runnable request;

    ServiceRequestCallback(PayHelper2 helper, Runnable request) {
        this.helper = helper;
        this.request = request;
    }

    @Override
    public void onResult(ConnectStatus status) {
        // Called once per setup; later disconnects only change the status.
        helper.connectCallback = null;
        // Any status other than SECCUSS goes to payCallback as a failure, whichever request was
        // waiting.
        if (status == ConnectStatus.SERVICE_CONNECT_STATUS_SECCUSS) {
            request.run();
        } else {
            helper.notifyPurchaseResult(helper.getLocalizedString("shunbdy_sdk_msg_pay3_fail_connect_pay_service"));
        }
    }
}
