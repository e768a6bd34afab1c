/*
 * Reflection bridge from the SDK to a Google plugin class named by a fixed string and constructed
 * with a Context. Every public method follows one pattern: return early when isInstanceNull()
 * reports no instance (getIdToken then returns an empty string), otherwise find a public method on
 * the instance by name and exact parameter types, invoke it, and print any exception. Currency
 * arguments go either as the Currency object or as its getValue() string, depending on the target
 * signature. Each lookup's types and order must therefore match the plugin exactly. Several event
 * methods send a fixed tag string as their only argument.
 */
package com.talvavia.dysdk.plugins.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.plugins.PluginBase;

import java.lang.reflect.Method;

public final class GoogleSdkProxy extends PluginBase {
    private GoogleSdkProxy() {
    }

    public GoogleSdkProxy(Context context) {
        super(context);
    }

    @Override
    protected String getClassName() {
        // Fully qualified name of the plugin class this proxy targets; it must stay in step with
        // the plugin's real package and class name.
        return "com.talvavia.dysdk.google.GoogleSdk2";
    }

    public String getIdToken(Activity context, Intent data) {
        if (isInstanceNull()) {
            return "";
        }

        // Starts empty, so a failed lookup, a throwing plugin or a failed cast still returns ""
        // rather than null; a null returned by the plugin itself passes through as null.
        String idToken = "";
        try {
            Method method = instance.getClass().getMethod("getIdToken", Activity.class, Intent.class);
            method.setAccessible(true);
            // The result is cast to String; a non-String return throws ClassCastException, which
            // the catch below swallows.
            idToken = (String) method.invoke(instance, context, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return idToken;
    }

    public void uploadPurchase(double price, Currency value) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Declared as (double, String): price first, then the currency as its getValue()
            // string, the reverse of uploadOrder's order.
            Method method = instance.getClass().getMethod("uploadPurchase", double.class, String.class);
            method.setAccessible(true);
            // value.getValue() runs inside the try, so a null Currency becomes a caught
            // NullPointerException and the upload is skipped.
            method.invoke(instance, price, value.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadPassNum(int passNum) {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("uploadPassNum", int.class);
            method.setAccessible(true);
            // passNum is boxed to Integer for invoke, and reflection unboxes it to match the
            // int.class parameter.
            method.invoke(instance, passNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logoutGoogle(Activity activity) {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("logoutGoogle", Activity.class);
            method.setAccessible(true);
            method.invoke(instance, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showGoogleLogin(Activity activity, int requestCode, String token) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Parameter order is Activity, int, String; requestCode and token pass through
            // unchanged.
            Method method = instance.getClass().getMethod("showGoogleLogin", Activity.class, int.class, String.class);
            method.setAccessible(true);
            method.invoke(instance, activity, requestCode, token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAdvertId(Context context, CallBack callBack) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Looked up with (Context, Object) rather than CallBack, so the plugin method must
            // declare its second parameter as Object for the lookup to succeed.
            Method method = instance.getClass().getMethod("getAdvertId", Context.class, Object.class);
            method.setAccessible(true);
            method.invoke(instance, context, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadOrder(Currency value, double price) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Declared as (String, double): the currency string comes first, then price, the
            // opposite of uploadPurchase.
            Method method = instance.getClass().getMethod("uploadOrder", String.class, double.class);
            method.setAccessible(true);
            method.invoke(instance, value.getValue(), price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void makePayOrder(Currency currency, float amount) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Unlike uploadOrder, this passes the Currency object itself plus a float, so the
            // plugin must declare (Currency, float).
            Method method = instance.getClass().getMethod("makePayOrder", Currency.class, float.class);
            method.setAccessible(true);
            method.invoke(instance, currency, amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadAchievedLevel(String level) {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("uploadAchievedLevel", String.class);
            method.setAccessible(true);
            method.invoke(instance, level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadSpentCredits(String spendCurrency, String spendAmount, String desc, double price) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Arguments go in the order spendCurrency, spendAmount, desc, price; spendAmount is a
            // String here, not a number.
            Method method = instance.getClass().getMethod("uploadSpentCredits", String.class, String.class, String.class, double.class);
            method.setAccessible(true);
            method.invoke(instance, spendCurrency, spendAmount, desc, price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadViewedContent(String type, String id, String desc, Currency currency, double price) {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("uploadViewedContent", String.class, String.class, String.class, String.class, double.class);
            method.setAccessible(true);
            // currency is converted with getValue() inside the try, so a null currency is printed
            // and the event dropped.
            method.invoke(instance, type, id, desc, currency.getValue(), price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadCompletedTutorial(String contentType, String desc, boolean isSuccess) {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("uploadCompletedTutorial", String.class, String.class, boolean.class);
            method.setAccessible(true);
            // isSuccess is boxed to Boolean and unboxed by reflection to match boolean.class.
            method.invoke(instance, contentType, desc, isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void createInstance(Object... args) {
        if (pluginClass != null) {
            try {
                // args[0] must be a Context; an empty array or a wrong type is caught, printed and
                // logged, and instance keeps its previous value.
                instance = pluginClass.getDeclaredConstructor(Context.class).newInstance((Context) args[0]);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.e("ppp", "createRealObj ddd");
            }
        }
    }

    public void firstTotalPay(Currency value, float charge) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Same (Currency, float) shape as makePayOrder, with the Currency object passed as is
            // rather than as its string.
            Method method = instance.getClass().getMethod("firstTotalPay", Currency.class, float.class);
            method.setAccessible(true);
            method.invoke(instance, value, charge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void uploadUnlockedAchievement(String id) {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("uploadUnlockedAchievement", String.class);
            method.setAccessible(true);
            method.invoke(instance, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void buyZhiZunCard(Currency value, float charge) {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Same (Currency, float) signature as firstTotalPay; only the plugin method name
            // differs.
            Method method = instance.getClass().getMethod("buyZhiZunCard", Currency.class, float.class);
            method.setAccessible(true);
            method.invoke(instance, value, charge);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始初始化SDK
    public void beginInit() {
        if (isInstanceNull()) {
            return;
        }

        try {
            // The plugin method is looked up as begainInit and receives the fixed tag
            // "begain_init"; both strings must match the plugin exactly.
            Method method = instance.getClass().getMethod("begainInit", String.class);
            method.setAccessible(true);
            method.invoke(instance, "begain_init");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化SDK完成
    public void initSuccess() {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Passes the fixed tag "init_success" as the only argument.
            Method method = instance.getClass().getMethod("initSuccess", String.class);
            method.setAccessible(true);
            method.invoke(instance, "init_success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始登入(界面)
    public void beginLogin() {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Looked up as begainLogin with tag "begain_login", spelled exactly as the plugin
            // expects.
            Method method = instance.getClass().getMethod("begainLogin", String.class);
            method.setAccessible(true);
            method.invoke(instance, "begain_login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始注册（界面）
    public void beginRegister() {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Looked up as begainRegister with tag "begain_register".
            Method method = instance.getClass().getMethod("begainRegister", String.class);
            method.setAccessible(true);
            method.invoke(instance, "begain_register");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //服务器登陆成功
    public void uploadLogin() {
        if (isInstanceNull()) {
            return;
        }

        try {
            // This and every later event method in the class take no arguments, so only the name
            // is looked up and invoke receives just the instance.
            Method method = instance.getClass().getMethod("uploadLogin");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //账号注册完成
    public void uploadNormalRegister() {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Separate plugin method from uploadOneKeyRegister; the two registration paths report
            // different events.
            Method method = instance.getClass().getMethod("uploadNormalRegister");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //游客注册完成
    public void uploadOneKeyRegister() {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("uploadOneKeyRegister");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //邀请操作
    public void uploadInvite() {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("uploadInvite");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //分享操作
    public void uploadShare() {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("uploadShare");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //初始化加载完成
    public void initLoadCompleted() {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("initLoadCompleted");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //进入游戏
    public void enterGame() {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("enterGame");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //进入教学
    public void startTutorial() {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("startTutorial");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //召回2
    public void keepLogin2() {
        // keepLogin2, keepLogin3 and keepLogin7 are three distinct plugin methods, not one method
        // with a day count.
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("keepLogin2");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //召回3
    public void keepLogin3() {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("keepLogin3");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //召回7
    public void keepLogin7() {
        if (isInstanceNull()) {
            return;
        }

        try {
            Method method = instance.getClass().getMethod("keepLogin7");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加入或创建工会
    public void enterOrCreateGonghui() {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Method name must match the plugin's enterOrCreateGonghui exactly, including its
            // spelling.
            Method method = instance.getClass().getMethod("enterOrCreateGonghui");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void special1() {
        if (isInstanceNull()) {
            return;
        }

        try {
            // Invoked with no arguments, like the other event methods.
            Method method = instance.getClass().getMethod("special1");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
