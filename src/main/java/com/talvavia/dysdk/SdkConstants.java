/*
 * Gathers shared string keys, paths, event names and the API base URL, plus one mutable flag,
 * isReady. The path constants build on ROOT_PATH, so changing it moves IMAGE_PATH and SDK_DIR too.
 */
package com.talvavia.dysdk;

public final class SdkConstants {

    public static final String ROOT_PATH = "shunbdy_sdk/";
    public static final String IMAGE_PATH = ROOT_PATH + "images/";
    public static final String SDK_VERSION = "2.19.1128";
    public static final String PLATFORM = "android";
    /**
     * Worked value: "shunbdy_sdk/" + "sdk_v" + "2.19.1128" gives "shunbdy_sdk/sdk_v2.19.1128".
     */
    public static final String SDK_DIR = ROOT_PATH + "sdk_v" + SDK_VERSION;

    public static final String KEY_PAY_PARAMS = "payParams";
    public static final String KEY_FILEX = "filex";
    public static final String KEY_PAY_TYPE = "payType";
    public static final String KEY_PAY_WAY_ID = "payWayId";

    public static final String API_BASE_URL = "https://api.sdk-host.example/";
    public static final String ACTION_VIEW_FLOAT_REMOVE = "com.talvavia.dysdk.ACTION_VIEW_FLOAT_REMOVE";
    public static final String KEY_BARCODE_BITMAP = "barcode_bitmap";

    public static class EventNames {
        public static final String LOGIN = "login";
        public static final String EXIT_LOGIN = "exitLogin";
        public static final String FLOAT_VIEW_SHOW = "floatViewShow";
    }

    /**
     * The only non-final field here; it starts false and, being public static, can be changed from
     * anywhere in the process.
     */
    public static boolean isReady = false;

    /**
     * These event strings must be matched exactly as spelled, including "begain".
     */
    public static final String EVENT_BEGIN_INIT = "begain_init";
    public static final String EVENT_INIT_SUCCESS = "init_success";
    public static final String EVENT_BEGIN_LOGIN = "begain_login";
    public static final String EVENT_BEGIN_REGISTER = "begain_register";

    //google pay
    public static final String PAY_PACKAGE = "com.qqy.pay";


    /**
     * The inapp_* keys and the purchaseData/purchaseSignature keys are distinct names, so reader
     * and writer must use the same one.
     */
    public static final String KEY_INAPP_PURCHASE_DATA = "inapp_purchase_data";
    public static final String KEY_INAPP_DATA_SIGNATURE = "inapp_data_signature";
    public static final String KEY_INAPP_DEVELOPER_PAYLOAD = "inapp_developer_payload";

    public static final String KEY_PURCHASE_DATA = "purchaseData";
    public static final String KEY_PURCHASE_SIGNATURE = "purchaseSignature";

}
