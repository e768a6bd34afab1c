/*
 * Bridges store billing calls to a class named by PayModelEnum.ONESTORE, reached through
 * reflection. The constructor passes an Activity, a boxed dev flag and a client key to PluginBase.
 * The overridden createInstance unpacks those same three values in that order and calls the
 * target's (Activity, int, String) constructor. The remaining methods call target methods by name.
 * They return false or null, or do nothing, when no instance exists or the call fails. Some of
 * them also log the missing plugin class name.
 */
package com.talvavia.dysdk.plugins.onestore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.talvavia.dysdk.common.callback.DataCallback;
import com.talvavia.dysdk.common.callback.SdkCallback;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.model.PayModelEnum;
import com.talvavia.dysdk.plugins.PluginBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class OnestorePlugin extends PluginBase{
    public OnestorePlugin(Activity activity,int dev,String clientKey){
        // dev is boxed explicitly because createInstance casts args[1] to Integer before unboxing
        // it.
        super(activity,Integer.valueOf(dev),clientKey);
    }

    public boolean isOnestoreClientInstalled(Context context) {
        if (isInstanceNull()){
            return false;
        }
        boolean clientInstalled = false;
        try {
            Method fn = instance.getClass().getMethod("isOnestoreClientInstalled",Context.class);
            fn.setAccessible(true);
            // A null or non-Boolean return throws during the unboxing cast inside the try, so the
            // method returns false, the same answer as "not installed".
            clientInstalled = (boolean) fn.invoke(instance,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientInstalled;
    }

    public boolean isServiceInstalled(Context context) {
        if (isInstanceNull()){
            return false;
        }
        boolean serviceInstalled = false;
        try {
            Method fn = instance.getClass().getMethod("isServiceInstalled",Context.class);
            fn.setAccessible(true);
            serviceInstalled = (boolean) fn.invoke(instance,context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceInstalled;
    }

    /**
     * Passes the host Activity's result straight through. Callers must forward it for the target
     * to see purchase flow results.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isInstanceNull()){
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("onActivityResult",int.class,int.class,Intent.class);
            fn.setAccessible(true);
            fn.invoke(instance,requestCode,resultCode,data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadPurchases(String period, DataCallback callList) {
        if (isInstanceNull()){
            return;
        }
        try {
            // callList is passed through unchanged as a DataCallback. Whether it is ever invoked
            // is up to the target.
            Method fn = instance.getClass().getMethod("uploadPurchases",String.class,DataCallback.class);
            fn.setAccessible(true);
            fn.invoke(instance,period,callList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void toPay(String orderId, String uid, String productCode, String subscription, SdkCallback callback) {
        if (isInstanceNull()){
            // toPay and the lifecycle methods below log the missing class name before returning.
            // The query methods above return silently instead.
            LogHelper.e(getClass().getSimpleName(),"找不到插件 "+getClassName());
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("toPay",String.class,String.class,String.class,String.class,SdkCallback.class);
            fn.setAccessible(true);
            fn.invoke(instance,orderId,uid,productCode,subscription,callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void terminate() {
        if (isInstanceNull()){
            LogHelper.e(getClass().getSimpleName(),"找不到插件 "+getClassName());
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("terminate");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRestart() {
        if (isInstanceNull()){
            LogHelper.e(getClass().getSimpleName(),"找不到插件 "+getClassName());
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("onRestart");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        if (isInstanceNull()){
            LogHelper.e(getClass().getSimpleName(),"找不到插件 "+getClassName());
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("onResume");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public AlertDialog showInstallServerDialog() {
        if (isInstanceNull()){
            return null;
        }
        AlertDialog alertDialog = null;
        try {
            Method fn = instance.getClass().getMethod("showInstallServerDialog");
            fn.setAccessible(true);
            // Returns null both when no instance exists and when the lookup, invocation or cast
            // fails, so callers must check for null before showing or dismissing.
            alertDialog = (AlertDialog)  fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }

    public AlertDialog showInstallClientDialog() {
        if (isInstanceNull()){
            return null;
        }
        AlertDialog alertDialog = null;
        try {
            Method fn = instance.getClass().getMethod("showInstallClientDialog");
            fn.setAccessible(true);
            alertDialog = (AlertDialog)  fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alertDialog;
    }
    /**
     * Class name taken from the shared enum entry used for this store.
     */
    @Override
    protected String getClassName() {
        return PayModelEnum.ONESTORE.getClassName();
    }

    @Override
    protected void createInstance(Object... args) {
        if (pluginClass != null) {
            try {
                // Looks up a constructor with a primitive int second parameter. newInstance
                // accepts the unboxed int value and boxes it again for reflection.
                Constructor construct = pluginClass.getDeclaredConstructor(Activity.class,int.class,String.class);
                // The casts assume args holds exactly the constructor's three values in order. A
                // short array or wrong types throw inside the try, leaving instance unset.
                instance = construct.newInstance((Activity) args[0],((Integer) args[1]).intValue(),(String) args[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
