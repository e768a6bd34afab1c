/*
 * Static holder for the application Context: init stores it and getContext reads it.
 */
package com.talvavia.dysdk.common.utils;

import android.content.Context;

/**
 * 保存 SDK 初始化时的 Application Context，供工具类使用。
 */
public final class CommonUtils {
    private static Context appContext;

    public static void init(Context context) {
        // A null argument is ignored and keeps any earlier value, so getContext returns null until
        // init receives a non-null context.
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
