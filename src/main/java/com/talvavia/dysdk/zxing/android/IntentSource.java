package com.talvavia.dysdk.zxing.android;

/**
 * Enumerates the possible sources of the original {@link Intent} which started the application.
 *
 */
public enum IntentSource {

    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    NONE
}
