/*
 * Forwards LINE login, sharing, logout and profile queries to a plugin class named by a fixed
 * string, using reflection. Each method returns early when isInstanceNull() reports no instance,
 * and the string getters then return an empty string. Otherwise it calls the plugin method with
 * the matching name and parameter types and prints any failure. initSdk passes the channel ID,
 * loginWithLine reaches the plugin's toLogin, and forwardActivityResult hands the activity result
 * and a LoginCallBack to the plugin's onActivityResult.
 */
package com.talvavia.dysdk.plugins.linesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavia.dysdk.plugins.PluginBase;

import java.lang.reflect.Method;

/**
 * LINE SDK插件的反射代理;
 */
public final class LineSdkProxy extends PluginBase {

    /**
     * No constructor is declared here, so construction and instance creation rely entirely on
     * PluginBase's defaults.
     */
    @Override
    protected String getClassName() {
        // Fully qualified plugin class name; it must match the plugin's real package and class.
        return "com.talvavia.dysdk.linesdk.LineSdk2";
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data, CallBack.LoginCallBack loginCallBack) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // The callback is looked up as Object, so the plugin's onActivityResult must declare
            // Object as its fourth parameter.
            Method method = instance.getClass().getMethod("onActivityResult", int.class, int.class, Intent.class, Object.class);
            method.setAccessible(true);
            method.invoke(instance, requestCode, resultCode, data, loginCallBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginWithLine(Activity activity) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // The proxy's loginWithLine maps to the plugin method toLogin; only that string has to
            // match the plugin.
            Method method = instance.getClass().getMethod("toLogin", Activity.class);
            method.setAccessible(true);
            method.invoke(instance, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void share(Activity activity, String text) {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("share", Activity.class, String.class);
            method.setAccessible(true);
            method.invoke(instance, activity, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initSdk(Context context, String lineChannelId) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Arguments are passed in the order Context, then channel ID.
            Method method = instance.getClass().getMethod("initSdk", Context.class, String.class);
            method.setAccessible(true);
            method.invoke(instance, context, lineChannelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("logout");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCurrentAccessToken() {
        if (isInstanceNull()) {
            return "";
        }

        // Empty default means a failed lookup, a throwing plugin or a bad cast returns "", while a
        // null from the plugin passes through as null.
        String accessToken = "";
        try {
            Method method = instance.getClass().getMethod("getCurrentAccessToken");
            method.setAccessible(true);
            accessToken = (String) method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accessToken;
    }

    public String getUserId() {
        if (isInstanceNull()) {
            return "";
        }

        // Same empty-string fallback as getCurrentAccessToken.
        String userId = "";
        try {
            Method method = instance.getClass().getMethod("getUserId");
            method.setAccessible(true);
            userId = (String) method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    public String getDisplayName() {
        if (isInstanceNull()) {
            return "";
        }

        String displayName = "";
        try {
            Method method = instance.getClass().getMethod("getDisplayName");
            method.setAccessible(true);
            // A non-String return fails the cast and is caught, leaving displayName as "".
            displayName = (String) method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return displayName;
    }

    public String getPictureUrl() {
        if (isInstanceNull()) {
            return "";
        }

        String pictureUrl = "";
        try {
            Method method = instance.getClass().getMethod("getPictureUrl");
            method.setAccessible(true);
            // The same cast-and-fallback rule applies here: a failure yields "", while a plugin
            // null is returned as null.
            pictureUrl = (String) method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pictureUrl;
    }
}
