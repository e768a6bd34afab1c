/*
 * Forwards Google payment calls to a plugin class whose name comes from PayModelEnum.GOOGLE and
 * which is built with an Activity. Each public method returns quietly when isInstanceNull()
 * reports no instance. Otherwise it looks up a public method on that instance by name and exact
 * parameter types, invokes it, and prints any failure instead of throwing. A missing plugin or a
 * renamed plugin method therefore makes a call a silent no-op.
 */
package com.talvavia.dysdk.plugins.google;

import android.app.Activity;
import android.content.Intent;

import com.talvavia.dysdk.common.GoogleItemType;
import com.talvavia.dysdk.common.callback.DataCallback;
import com.talvavia.dysdk.common.callback.SdkCallback;
import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.plugins.PluginBase;

import java.lang.reflect.Method;

/**
 * Google支付插件的反射代理;
 */

public class GooglePayProxy extends PluginBase {
    private GooglePayProxy() {
    }

    public GooglePayProxy(Activity activity) {
        super(activity);
    }

    @Override
    protected String getClassName() {
        return PayModelEnum.GOOGLE.getClassName();
    }

    /**
     * 初始化
     */

    @Override
    protected void createInstance(Object... args) {
        if (pluginClass != null) {
            try {
                // args[0] must be an Activity; an empty args array or another type throws here, is
                // only printed, and leaves instance unchanged.
                instance = pluginClass.getDeclaredConstructor(
                        Activity.class).newInstance((Activity) args[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onActivityResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isInstanceNull()) {
            return;
        }
    }


    public void uploadPurchases(GoogleItemType itemType, DataCallback callback) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // getMethod finds only public methods, so the plugin must declare a public
            // uploadPurchases taking exactly these two types.
            Method method = instance.getClass().getMethod("uploadPurchases", GoogleItemType.class, DataCallback.class);
            method.setAccessible(true);
            // Exceptions thrown inside the plugin arrive wrapped in InvocationTargetException and
            // are caught below, so the caller sees no error.
            method.invoke(instance, itemType, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发起购买
     */
    public void toPay(String productId, GoogleItemType itemType, String token, SdkCallback callback) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Parameter types and order must match the plugin's toPay exactly: String,
            // GoogleItemType, String, SdkCallback.
            Method method = instance.getClass().getMethod("toPay", String.class, GoogleItemType.class, String.class, SdkCallback.class);
            method.setAccessible(true);
            method.invoke(instance, productId, itemType, token, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 销毁
     */

    public void disconnectPayService() {
        if (isInstanceNull()) {
            return;
        }

        try {
            // The plugin method looked up is disPayServiceConnection, so this string, not the
            // proxy's method name, must match the plugin.
            Method method = instance.getClass().getMethod("disPayServiceConnection");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
