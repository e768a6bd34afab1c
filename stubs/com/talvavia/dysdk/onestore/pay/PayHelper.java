// Stand-in for the absent OneStore billing plugin module: answers unpaid (onFinish) unless a test calls approveNextPurchase.
package com.talvavia.dysdk.onestore.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.talvavia.dysdk.common.callback.DataCallback;
import com.talvavia.dysdk.common.callback.SdkCallback;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class PayHelper {
    private static boolean approveNext;

    /** Test hook: the next toPay completes with a purchase instead of the user closing the purchase screen. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    private final Activity activity;
    private final int apiVersion;
    private final String publicKey;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PayHelper(Activity activity, int apiVersion, String publicKey) {
        this.activity = activity;
        this.apiVersion = apiVersion;
        this.publicKey = publicKey;
    }

    /** This stand-in is the OneStore client and its billing service, so both are there. */
    public boolean isOnestoreClientInstalled(Context context) {
        return true;
    }

    public boolean isServiceInstalled(Context context) {
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase is answered in toPay; no screen of this stand-in returns a result.
    }

    /** No purchase is kept unconsumed, so there is nothing to hand back. */
    public void uploadPurchases(String period, DataCallback callback) {
        if (callback != null) {
            callback.onData("", new ArrayList<>());
        }
    }

    public void toPay(final String productId, final String productName, final String productType,
                      final String developerPayload, final SdkCallback callback) {
        final boolean approved;
        synchronized (PayHelper.class) {
            approved = approveNext;
            approveNext = false;
        }
        callback.onStart();
        handler.post(() -> {
            if (!approved) {
                callback.onFinish();
                return;
            }
            try {
                JSONObject purchase = new JSONObject();
                String purchaseId = UUID.nameUUIDFromBytes((productId + ":" + developerPayload + ":" + System.nanoTime())
                        .getBytes(StandardCharsets.UTF_8)).toString();
                purchase.put("orderId", "ONESTORE" + purchaseId.substring(0, 8));
                purchase.put("packageName", activity.getPackageName());
                purchase.put("productId", productId);
                purchase.put("purchaseTime", System.currentTimeMillis());
                purchase.put("purchaseId", purchaseId);
                purchase.put("developerPayload", developerPayload);
                String data = purchase.toString();
                Map<String, String> params = new HashMap<>();
                params.put("purchaseData", data);
                params.put("dataSignature", Base64.encodeToString(MessageDigest.getInstance("SHA-256")
                        .digest((data + publicKey).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));
                callback.onSuccess(params);
            } catch (Exception e) {
                callback.onFailure(-1, e.toString());
            }
        });
    }

    public void terminate() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public AlertDialog showInstallServerDialog() {
        return new AlertDialog.Builder(activity).setMessage("OneStore service is not installed (api " + apiVersion + ")")
                .setPositiveButton(android.R.string.ok, null).create();
    }

    public AlertDialog showInstallClientDialog() {
        return new AlertDialog.Builder(activity).setMessage("OneStore client needs an update")
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
