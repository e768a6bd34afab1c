/*
 * Wraps a reflectively reached payment UI component whose class name comes from PayModelEnum.CAFE.
 * The class uses the implicit no-argument constructor and relies on PluginBase to provide
 * pluginClass and instance. Each method returns early or returns false when no instance exists.
 * Otherwise it calls the same-named public method with an Activity.
 */
package com.talvavia.dysdk.plugins.cafe;

import android.app.Activity;

import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.plugins.PluginBase;

import java.lang.reflect.Method;

public class CafePlugin extends PluginBase {

    /**
     * The target class name comes from the shared enum, so it changes together with the other
     * payment entries.
     */
    @Override
    protected String getClassName() {
        return PayModelEnum.CAFE.getClassName();
    }

    public void showSdkUI(Activity activity) {
        if (isInstanceNull()){
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("showSdkUI",Activity.class);
            fn.setAccessible(true);
            fn.invoke(instance,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Activity activity, String storeId,String userId,int debugMode) {
        // Only init checks its argument before the instance check. A null activity throws here
        // even when no plugin instance exists.
        if (activity == null) {
            throw new NullPointerException("context is null");
        }
        if (isInstanceNull()){
            return;
        }

        try {
            // The signature must be exactly (Activity, String, String, int). debugMode is a
            // primitive int.
            Method fn = instance.getClass().getMethod("init",Activity.class,String.class,String.class,int.class);
            fn.setAccessible(true);
            fn.invoke(instance,activity, storeId, userId, debugMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopSdkUI(Activity activity) {
        if (isInstanceNull()){
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("stopSdkUI",Activity.class);
            fn.setAccessible(true);
            fn.invoke(instance,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowSdkUI(Activity activity) {
        if (isInstanceNull()){
            return false;
        }
        boolean showSdkUI = false;
        try {
            Method fn = instance.getClass().getMethod("isShowSdkUI",Activity.class);
            fn.setAccessible(true);
            // The cast unboxes the returned Object. A null result or a non-Boolean result throws
            // inside the try, so the method answers false, the same as when no instance exists.
            showSdkUI = (boolean) fn.invoke(instance,activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return showSdkUI;
    }

}
