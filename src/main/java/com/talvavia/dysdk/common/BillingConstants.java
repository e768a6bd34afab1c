/*
 * Collects string keys and integer result codes for billing data, plus an action name and keys for
 * a permission result, all as public constants with no behaviour of their own.
 */
package com.talvavia.dysdk.common;

public final class BillingConstants {
    public static final String API_VERSION_KEY = "apiVersion";
    public static final String PRODUCT_ID_KEY = "productId";
    public static final String ITEM_TYPE_KEY = "itemType";
    public static final String ORDER_ID_KEY = "orderId";

    /**
     * Each ALT key holds exactly the same string as its counterpart above, so reading with either
     * one reaches the same entry.
     */
    public static final String API_VERSION_ALT_KEY = "apiVersion";
    public static final String PRODUCT_ID_ALT_KEY = "productId";
    public static final String ITEM_TYPE_ALT_KEY = "itemType";
    public static final String ORDER_ID_ALT_KEY = "orderId";

    public static final String PRODUCT_NAME_KEY = "productName";

    public static final String PAY_PUBLIC_KEY_KEY = "payPublicKey";
    /**
     * 结果码，取值见 {@link #RESULT_CODE_OK}、{@link #RESULT_CODE_FAILED}、
     * {@link #RESULT_CODE_ERROR}、{@link #RESULT_CODE_CUSTOM}
     */
    public static final String CODE_KEY = "code";
    /**
     * {@link #CODE_KEY}与{@link #MSG_KEY}共同描述了当前结果
     */
    public static final String MSG_KEY = "msg";
    public static final String PURCHASE_DATA_KEY = "purchaseData";
    public static final String DATA_SIGNATURE_KEY = "dataSignature";
    public static final String DEVELOPER_PAYLOAD_KEY = "developerPayload";

    /**
     * 结果正常
     */
    public static final int RESULT_CODE_OK = 0;
    /**
     * 结果失败
     */
    public static final int RESULT_CODE_FAILED = -1;

    /**
     * 结果错误
     */
    public static final int RESULT_CODE_ERROR = -2;

    /**
     * 结果自定义错误，大于等于10000
     */
    public static final int RESULT_CODE_CUSTOM = 10000;

    /**
     * Action name paired with the two keys below, which name the result code and the permissions
     * of a permission result.
     */
    public static final String ACTION_GET_PERMISSION_RESULT = "com.talvavia.dysdk.common_get_permission_result";
    /**
     * Has the same value, code, as CODE_KEY, so one map keyed by these strings cannot hold a
     * billing code and a permission code at once.
     */
    public static final String PERMISSION_CODE_KEY = "code";
    public static final String PERMISSIONS_KEY = "permissions";
}
