package com.talvavia.dysdk.presenter;

import java.util.Map;

/**
 * Presenter contract for the force-app-pay check of a uid and the Google pay parameters request.
 */
public interface UidContract {

    void checkForceAppPay(String uid);
    void loadGooglePayParams(Map<String, String> params);
}
