/*
 * Runs Google Play Billing through one BillingClient that has this object as its purchase
 * listener. Every request passes through executeServiceRequest, which runs it at once when
 * connected; otherwise it parks the request in connectCallback and connects, with the outcome
 * reported through BillingStateListener. toPay records the purchase state and runs PayRequestTask,
 * which queries the SKU. The purchase result arrives in onPurchasesUpdated, which hands each paid
 * receipt to payCallback, saves the payload under the Google order id, then consumes or
 * acknowledges. uploadPurchases queries the owned purchases and consumes them one at a time
 * through processNextPurchase.
 */
package com.talvavia.dysdk.google.pay;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.talvavia.dysdk.common.BillingConstants;
import com.talvavia.dysdk.common.GoogleItemType;
import com.talvavia.dysdk.common.a.ResourceIds;
import com.talvavia.dysdk.common.callback.DataCallback;
import com.talvavia.dysdk.common.callback.SdkCallback;
import com.talvavia.dysdk.common.entity.Result2;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.DataManagerProxy;
import com.talvavia.dysdk.data.api.DataStore;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Google Play 内购：GooglePayProxy 通过反射调用 构造(Activity)、toPay、uploadPurchases、disPayServiceConnection。
 * 购买链：连接服务 → 查询商品 → 消耗该商品的遗留购买 → 拉起购买 → onPurchasesUpdated。
 */
public class PayHelper2 implements PurchasesUpdatedListener {
    private final String tag = PayHelper2.class.getSimpleName();
    /**
     * Payload keys are this prefix plus the Google order id; for example, order A1 is stored under
     * google_pay_payload_A1.
     */
    private static final String PAYLOAD_KEY_PREFIX = "google_pay_payload_";

    private final Activity activity;
    private final BillingClient billingClient;
    private final ResourceIds resourceIds;
    /**
     * Byte store keyed by order id. savePayload writes to it and getSavedPayload reads from it,
     * both as UTF-8.
     */
    private final DataStore payloadStore;

    /**
     * Starts out not connected. Only SECCUSS together with billingClient.isReady() lets
     * executeServiceRequest skip the connect step.
     */
    ConnectStatus connectStatus = ConnectStatus.SERVICE_CONNECT_STATUS_NOT;
    /**
     * Holds the one request waiting on a connection setup; executeServiceRequest replaces it on
     * each connect attempt, and disPayServiceConnection clears it.
     */
    ResultCallback<ConnectStatus> connectCallback;
    // sku → "inapp" / "subs"，决定购买是消耗还是确认
    final Map<String, String> skuTypes = new HashMap<>();
    /**
     * PayRequestTask reads this when it runs, which may be after a connection completes, so a
     * later toPay changes what it sees.
     */
    String productId;
    private String developerPayload;
    /**
     * disPayServiceConnection clears this; every use checks for null, so results that arrive after
     * a disconnect are dropped.
     */
    private SdkCallback payCallback;

    public PayHelper2(Activity activity) {
        this.activity = activity;
        this.resourceIds = new ResourceIds(activity);
        this.payloadStore = DataManagerProxy.getInstance(activity);
        // Pending purchases are enabled, so purchases can arrive unpaid. onPurchasesUpdated skips
        // those, and consumePurchaseList leaves them unconsumed.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    /**
     * 查询未处理的购买，消耗后把收据(inapp_purchase_data, inapp_data_signature, inapp_developer_payload)交给callback
     */
    public void uploadPurchases(GoogleItemType itemType, DataCallback callback) {
        // Runs queryPurchase with a null productId once connected, so every owned purchase of the
        // given type is restored.
        executeServiceRequest(new RestoreRequestTask(this, itemType, callback));
    }

    /**
     * 发起购买；developerPayload 为服务器订单号，购买成功后按 Google 订单号保存
     */
    public void toPay(String productId, GoogleItemType itemType, String developerPayload, SdkCallback callback) {
        // The fields are set before validation so that the failure branches below can reach the
        // callback through notifyPurchaseResult.
        this.productId = productId;
        this.developerPayload = developerPayload;
        this.payCallback = callback;
        // Blank ids such as "  " count as empty after trim.
        if (productId == null || productId.trim().isEmpty()) {
            notifyPurchaseResult(getLocalizedString("shunbdy_sdk_msg_pay3_empty_product_id"));
            return;
        }
        if (itemType == null) {
            notifyPurchaseResult(getLocalizedString("shunbdy_sdk_msg_pay3_item_type_error"));
            return;
        }
        // PayRequestTask reads productId from this helper at run time, not when it is constructed.
        executeServiceRequest(new PayRequestTask(this, itemType));
    }

    public void disPayServiceConnection() {
        logMessage("disPayServiceConnection");
        payCallback = null;
        connectCallback = null;
        billingClient.endConnection();
        connectStatus = ConnectStatus.SERVICE_CONNECT_STATUS_DISCONNECTED;
    }

    /**
     * 已连接则直接执行，否则先连接，连接结果由 BillingStateListener 交给 connectCallback
     */
    void executeServiceRequest(Runnable request) {
        // Runs at once only when the local status says connected and the client itself reports
        // ready; any other case reconnects first.
        if (connectStatus == ConnectStatus.SERVICE_CONNECT_STATUS_SECCUSS && billingClient.isReady()) {
            request.run();
            return;
        }
        // Only one request is kept, so a second call before setup finishes replaces the first.
        connectCallback = new ServiceRequestCallback(this, request);
        connectStatus = ConnectStatus.SERVICE_CONNECT_STATUS_CONNECTING;
        billingClient.startConnection(new BillingStateListener(this));
    }

    void querySkuDetails(String productId, GoogleItemType itemType, SkuDetailsResponseListener listener) {
        // Queries exactly one SKU; itemType.getValue() supplies the type string, such as "inapp"
        // or "subs".
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId))
                .setType(itemType.getValue())
                .build();
        billingClient.querySkuDetailsAsync(params, listener);
    }

    /**
     * 查询已拥有的购买；productId 为 null 时返回该类型的全部购买
     */
    void queryPurchase(String productId, GoogleItemType itemType, ResultCallback callback) {
        // queryPurchases reads the client's cached purchases synchronously, so callback runs
        // before this method returns.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(itemType.getValue());
        int code = purchasesResult.getResponseCode();
        // The list is attached even when the query fails, so callbacks get an empty list rather
        // than null.
        Result2<ArrayList<Purchase>> result = new Result2<>();
        ArrayList<Purchase> purchases = new ArrayList<>();
        result.setData(purchases);
        logMessage("======================== queryPurchases " + itemType.getValue() + " code= " + code + " =========================");
        if (code == BillingClient.BillingResponseCode.OK) {
            result.markSuccess();
            if (purchasesResult.getPurchasesList() != null) {
                for (Purchase purchase : purchasesResult.getPurchasesList()) {
                    logMessage(purchase.getOriginalJson());
                    // Each match records its type in skuTypes, and consumePurchase later reads
                    // that type to choose between acknowledging and consuming.
                    if (productId == null || productId.equals(purchase.getSku())) {
                        skuTypes.put(purchase.getSku(), itemType.getValue());
                        purchases.add(purchase);
                    }
                }
            }
        } else {
            result.markFailure().setMessage(getResponseDesc(code));
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * 依次消耗列表中已付款的购买，结果为 Result2<ArrayList<Purchase>>（成功消耗的购买）
     */
    void consumePurchaseList(List<Purchase> purchases, ResultCallback callback) {
        logMessage("======================== consumePurchase start =========================");
        ArrayList<Purchase> remaining = new ArrayList<>();
        ArrayList<Purchase> pendingPurchases = new ArrayList<>();
        for (Purchase purchase : purchases) {
            // 待付款的购买不能消耗
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                remaining.add(purchase);
            } else {
                pendingPurchases.add(purchase);
            }
        }
        ArrayList<Purchase> consumedPurchases = new ArrayList<>();
        // With no paid purchases there is nothing to consume, so success is reported at once with
        // an empty list and the pending ones are left alone.
        if (remaining.isEmpty()) {
            Result2<ArrayList<Purchase>> result = new Result2<>();
            result.markSuccess().setData(consumedPurchases);
            if (callback != null) {
                callback.onResult(result);
            }
            logMessage("======================== consumePurchase end =========================");
            return;
        }
        // expectedCount fixes the total before processNextPurchase starts removing items from
        // remaining.
        processNextPurchase(remaining.size(), remaining, consumedPurchases, callback, pendingPurchases);
    }

    void processNextPurchase(int expectedCount, List remaining, ArrayList consumedPurchases,
                             ResultCallback callback, ArrayList pendingPurchases) {
        // remove(0) needs a non-empty list, which consumePurchaseList ensures. Each step takes the
        // head, so remaining shrinks by one, and ConsumeAllCallback gets the shortened list, the
        // consumed list and expectedCount.
        Purchase purchase = (Purchase) remaining.remove(0);
        consumePurchase(purchase, new ConsumeAllCallback(this, consumedPurchases, purchase, remaining,
                expectedCount, callback, pendingPurchases));
    }

    /**
     * 内购商品消耗，订阅只确认
     */
    void consumePurchase(Purchase purchase, ResultCallback callback) {
        String token = purchase.getPurchaseToken();
        // The choice depends on the type in skuTypes; a SKU with no recorded type takes the
        // consume branch.
        if (BillingClient.SkuType.SUBS.equals(skuTypes.get(purchase.getSku()))) {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            billingClient.acknowledgePurchase(params, new AcknowledgeListener(this, purchase, callback));
        } else {
            ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(token).build();
            billingClient.consumeAsync(params, new ConsumeListener(this, purchase, token, callback));
        }
    }

    void initLaunchBuyFlow(GoogleItemType itemType, SkuDetails details) {
        logMessage("launchBillingFlow " + itemType.getValue() + " " + details.getSku());
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(details).build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);
        // A launch that is not OK fails at once. On OK only onStart is signalled, and the outcome
        // arrives later in onPurchasesUpdated.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            notifyPurchaseResult(getResponseDesc(billingResult.getResponseCode()));
            return;
        }
        if (payCallback != null) {
            payCallback.onStart();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        logMessage("onPurchasesUpdated code= " + code + " " + billingResult.getDebugMessage());
        // A cancel ends the flow with onFinish instead of onFailure.
        if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (payCallback != null) {
                payCallback.onFinish();
            }
            return;
        }
        // OK with a null or empty list also takes the failure path.
        if (code != BillingClient.BillingResponseCode.OK || purchases == null || purchases.isEmpty()) {
            notifyPurchaseResult(getResponseDesc(code));
            return;
        }
        for (Purchase purchase : purchases) {
            logMessage(purchase.getOriginalJson());
            // Pending purchases are skipped here, and consumePurchaseList leaves them unconsumed
            // as well.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // The payload is saved before the callback runs, so it is stored even when payCallback
            // is null.
            savePayload(purchase.getOrderId(), developerPayload);
            if (payCallback != null) {
                Map<String, String> params = new HashMap<>();
                params.put(BillingConstants.PURCHASE_DATA_KEY, purchase.getOriginalJson());
                params.put(BillingConstants.DATA_SIGNATURE_KEY, purchase.getSignature());
                params.put(BillingConstants.DEVELOPER_PAYLOAD_KEY, developerPayload);
                payCallback.onSuccess(params);
            }
        }
        // 收据已交给调用方（本地保存并上传），购买随即消耗/确认
        consumePurchaseList(purchases, null);
    }

    /**
     * 购买链失败：把原因交给 toPay 的回调
     */
    void notifyPurchaseResult(String message) {
        logMessage("purchase fail: " + message);
        if (payCallback != null) {
            payCallback.onFailure(BillingConstants.RESULT_CODE_FAILED, message);
        }
    }

    String getSavedPayload(String orderId) {
        byte[] bytes = payloadStore.getBytes(PAYLOAD_KEY_PREFIX + orderId);
        // Returns an empty string rather than null when nothing is stored under that order id.
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    private void savePayload(String orderId, String payload) {
        // A null order id or payload stores nothing, and getSavedPayload then returns the empty
        // string for that order.
        if (orderId == null || payload == null) {
            return;
        }
        payloadStore.putBytes(PAYLOAD_KEY_PREFIX + orderId, payload.getBytes(StandardCharsets.UTF_8));
    }

    String getResponseDesc(int code) {
        switch (code) {
            case BillingClient.BillingResponseCode.OK:
                return "OK";
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return "支付服务超时";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return "设备不支持该功能";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return "支付服务未连接";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "用户取消";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "网络不可用";
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "Google Play 结算不可用";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return "商品不可购买";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return "请求参数错误";
            case BillingClient.BillingResponseCode.ERROR:
                return "支付出错";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return "已拥有该商品";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return "未拥有该商品";
            default:
                return "unknown code " + code;
        }
    }

    String getLocalizedString(String name) {
        // Finds the resource id by name through ResourceIds at call time, then reads the string
        // from the activity.
        return activity.getString(resourceIds.getResourceId(name));
    }

    void logMessage(String msg) {
        LogHelper.e(tag, msg);
    }
}
