// Stand-in for Google Play Billing's BillingClient: answers unpaid unless a test approves a purchase (approveNextPurchase).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The store lives in static maps shared by every client, so products and purchases outlast any one
 * client until reset.
 */
public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    // What the store holds: products on sale, purchases owned (token -> purchase, token -> sku type).
    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final Map<String, String> ownedTypes = new LinkedHashMap<>();
    private static boolean approveNext;
    private static int purchaseCount;

    /** Test hook: puts a product on sale, so querySkuDetailsAsync returns it. */
    public static synchronized void addSkuDetails(SkuDetails details) {
        products.put(details.getSku(), details);
    }

    /** Test hook: the next launchBillingFlow completes with a purchase instead of being cancelled. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    /** Test hook: puts an owned (not yet consumed) purchase in the store, as restore finds it. */
    public static synchronized void addPurchase(Purchase purchase, String skuType) {
        owned.put(purchase.getPurchaseToken(), purchase);
        ownedTypes.put(purchase.getPurchaseToken(), skuType);
    }

    /** Test hook: the purchases still owned (consumed ones are gone). */
    public static synchronized List<Purchase> getOwnedPurchases() {
        return new ArrayList<>(owned.values());
    }

    /** Test hook: empties the store. */
    public static synchronized void reset() {
        products.clear();
        owned.clear();
        ownedTypes.clear();
        approveNext = false;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Accepts a null listener and then drops launchBillingFlow outcomes; the library's build
         * throws IllegalArgumentException without one.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always reports OK and never calls onBillingServiceDisconnected.
     */
    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        handler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!ready) {
            handler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null));
            return;
        }
        final List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.getSkusList()) {
                SkuDetails details = products.get(sku);
                if (details != null && (params.getSkuType() == null || params.getSkuType().equals(details.getType()))) {
                    found.add(details);
                }
            }
        }
        handler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected"), null);
        }
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Map.Entry<String, Purchase> entry : owned.entrySet()) {
                if (skuType.equals(ownedTypes.get(entry.getKey()))) {
                    list.add(entry.getValue());
                }
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), list);
    }

    /**
     * Shows no screen and uses the activity only for its package name; the outcome is
     * USER_CANCELED unless approveNextPurchase was called, and buying an owned product again adds
     * a second purchase where Google Play reports ITEM_ALREADY_OWNED.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        }
        final SkuDetails details = params.getSkuDetails();
        final boolean approved;
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            if (details == null || !products.containsKey(details.getSku())) {
                return result(BillingResponseCode.ITEM_UNAVAILABLE, "unknown product");
            }
            approved = approveNext;
            approveNext = false;
            if (approved) {
                purchase = makePurchase(activity.getPackageName(), details);
                addPurchase(purchase, details.getType());
            }
        }
        final Purchase bought = purchase;
        handler.post(() -> {
            if (purchasesUpdatedListener == null) {
                return;
            }
            if (approved) {
                List<Purchase> list = new ArrayList<>();
                list.add(bought);
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), list);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "not paid"), null);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final boolean removed;
        synchronized (BillingClient.class) {
            // When not connected this answers ITEM_NOT_OWNED, where the library answers
            // SERVICE_DISCONNECTED.
            removed = ready && owned.remove(params.getPurchaseToken()) != null;
            ownedTypes.remove(params.getPurchaseToken());
        }
        handler.post(() -> listener.onConsumeResponse(
                result(removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""), params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final boolean owned;
        synchronized (BillingClient.class) {
            // Only checks ownership: nothing is marked acknowledged, and a closed connection gives
            // ITEM_NOT_OWNED instead of SERVICE_DISCONNECTED.
            owned = ready && BillingClient.owned.containsKey(params.getPurchaseToken());
        }
        handler.post(() -> listener.onAcknowledgePurchaseResponse(
                result(owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, "")));
    }

    // A purchase made from the package and the product bought: order id and token differ on every purchase.
    private static Purchase makePurchase(String packageName, SkuDetails details) {
        purchaseCount++;
        long now = System.currentTimeMillis();
        String token = UUID.nameUUIDFromBytes((packageName + ":" + details.getSku() + ":" + now + ":" + purchaseCount)
                .getBytes(StandardCharsets.UTF_8)).toString();
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA." + Math.abs((long) token.hashCode()) + "-" + purchaseCount);
            json.put("packageName", packageName);
            json.put("productId", details.getSku());
            json.put("purchaseTime", now);
            json.put("purchaseState", Purchase.PurchaseState.PURCHASED);
            json.put("purchaseToken", token);
            String text = json.toString();
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            // The signature is a Base64 SHA-256 digest of the JSON, not an RSA signature, so it
            // fails verification with a Play public key.
            return new Purchase(text, Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
