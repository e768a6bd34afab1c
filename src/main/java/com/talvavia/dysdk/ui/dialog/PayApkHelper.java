package com.talvavia.dysdk.ui.dialog;

import android.content.Context;

/**
 * Keeps the name of the pay assistant apk the server names for this payment.
 */
class PayApkHelper {

    /**
     * Empty until setPayApk is called.
     */
    private String payApk = "";

    /**
     * The context is not kept.
     */
    PayApkHelper(Context context) {
    }

    void setPayApk(String payApk) {
        this.payApk = payApk;
    }
}
