/*
 * Forwards lifecycle and analytics events by reflection to the tracking class loaded by
 * PluginBase. Each method returns at once when no instance was built, looks up a public method by
 * name and exact parameter types on the instance's runtime class, and invokes it. Any lookup,
 * invocation or argument error is printed and swallowed, so a missing or mismatched method never
 * reaches the caller. Most event ids and the app token come from the AdjustConfigs in params, read
 * at call time, so callers fill it through getParams before firing events.
 */
package com.talvavia.dysdk.plugins.adjust;

import android.content.Context;

import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.entity.AdjustConfigs;
import com.talvavia.dysdk.plugins.PluginBase;

import java.lang.reflect.Method;

public final class AdjustPlugin extends PluginBase{

    /**
     * This field is initialised after PluginBase's constructor has loaded the class, which works
     * because only the event methods read it.
     */
    private final AdjustConfigs params = new AdjustConfigs();

    @Override
    protected String getClassName() {
        return "com.talvavia.dysdk.adjust.AdjustSdk2";
    }

    public AdjustConfigs getParams() {
        return params;
    }

    public void onCreate(Context context){
        if(isInstanceNull()) return;
        try{
            // Parameter types must match the target's declaration exactly; a mismatch throws
            // NoSuchMethodException, which is caught below.
            Method m = instance.getClass().getMethod("onCreate", new Class[]{Context.class, String.class});
            m.setAccessible(true);
            // The app token comes from the config, so it must be set before onCreate is called.
            m.invoke(instance, context, params.getAppToken());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onResume(){
        if(isInstanceNull()) return;
        try{
            // The method is looked up again on every call; no Method object is cached.
            Method m = instance.getClass().getMethod("onResume");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pause and resume forward with no arguments; keeping them in step with the Activity is up to
     * the caller.
     */
    public void onPause(){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("onPause");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadLogin(){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadLogin", new Class[]{String.class});
            m.setAccessible(true);
            // Sends the configured login id, not a value from the caller.
            m.invoke(instance, params.getLoginId());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadNormalRegister(){
        if(isInstanceNull()) return;
        try{
            // Both register events take no arguments on either side.
            Method m = instance.getClass().getMethod("uploadNormalRegister");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadOneKeyRegister(){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadOneKeyRegister");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadPassNum(int idx){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadPassNum", new Class[]{String.class});
            m.setAccessible(true);
            m.invoke(instance, params.getPassNumId());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadOrder(Currency currency, double amount){
        if(isInstanceNull()) return;
        try{
            // double.class matches a primitive double parameter, and invoke unboxes the boxed
            // amount. The Currency object itself is passed, unlike the purchase methods, which
            // send currency.getValue().
            Method m = instance.getClass().getMethod("uploadOrder", new Class[]{Currency.class, double.class, String.class});
            m.setAccessible(true);
            m.invoke(instance, currency, amount, params.getPayPreviousId());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadAchievedLevel(String level){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadAchievedLevel",
                    new Class[]{String.class});
            m.setAccessible(true);
            m.invoke(instance, params.getLevelUpId());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadCompletedTutorial(){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadCompletedTutorial",
                    new Class[]{String.class});
            m.setAccessible(true);
            // The target takes one String, filled with the configured tutorial id although this
            // method takes no argument.
            m.invoke(instance, params.getTutorialId());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadInvite(){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadInvite", new Class[]{String.class});
            m.setAccessible(true);
            m.invoke(instance, params.getInvitesId());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadShare(){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadShare");
            m.setAccessible(true);
            m.invoke(instance);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadPurchase(double totalAmount, Currency currency){
        if(isInstanceNull()) return;
        try{
            // The reflective target is named uploadPurchaseOfThirdParty and receives the
            // configured third-party pay id.
            Method m = instance.getClass().getMethod("uploadPurchaseOfThirdParty",
                    new Class[]{String.class, double.class, String.class});
            m.setAccessible(true);
            // A null currency throws NullPointerException here, inside the try, so it is printed
            // and the event is dropped.
            m.invoke(instance, params.getPayThirdPartyId(), totalAmount, currency.getValue());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadPurchaseOfGoogle(double totalAmount, Currency currency){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadPurchaseOfGoogle",
                    new Class[]{String.class, double.class, String.class});
            m.setAccessible(true);
            // Same shape as uploadPurchase, but with the configured Google pay id.
            m.invoke(instance, params.getPayGoogleId(), totalAmount, currency.getValue());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadSpentCredits(String contentType, String id, String type, double price){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadSpentCredits",
                    new Class[]{String.class, String.class, String.class, double.class});
            m.setAccessible(true);
            // All four values come from the caller; nothing is read from the config.
            m.invoke(instance, contentType, id, type, price);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadUnlockedAchievement(String s){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadUnlockedAchievement",
                    new Class[]{String.class});
            m.setAccessible(true);
            // The caller's string is passed straight through.
            m.invoke(instance, s);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void uploadViewedContent(String seriesId, String episodeId, String episodeName,
                                    Currency currency, double value){
        if(isInstanceNull()) return;
        try{
            Method m = instance.getClass().getMethod("uploadViewedContent",
                    new Class[]{String.class, String.class, String.class, String.class, double.class});
            m.setAccessible(true);
            // Currency is sent as its getValue() string, and a null currency is caught and dropped
            // like any other error.
            m.invoke(instance, seriesId, episodeId, episodeName, currency.getValue(), value);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
