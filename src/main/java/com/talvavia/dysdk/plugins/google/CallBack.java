/*
 * Single-method listener that GoogleSdkProxy.getAdvertId passes to the reflected plugin as a plain
 * Object.
 */
package com.talvavia.dysdk.plugins.google;

public interface CallBack {
    void onGetAdvertId(String id);
}
