/*
 * Relays calls to an object of the plugin class named by getClassName, reaching its public methods
 * through reflection so that this code compiles without the plugin. createInstance builds that
 * object from one Context argument and stores it in the inherited instance field. Each forwarder
 * first checks isInstanceNull, then looks the target up with getMethod by exact parameter types
 * and invokes it. On a caught exception it prints the trace and falls back to the same value it
 * returns when isInstanceNull is true. Objects such as the callback manager and dialogs travel as
 * Object between getters and later calls.
 */
package com.talvavia.dysdk.plugins.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.talvavia.dysdk.ShunbDySdkListener;
import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.plugins.PluginBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Forwards every call by reflection to the Facebook plugin implementation, when it is loaded.
 */
public class FacebookSdkProxy extends PluginBase {

    private FacebookSdkProxy() {

    }

    public FacebookSdkProxy(Context context) {
        super(context);
    }

    @Override
    protected String getClassName() {
        // The string must name the plugin class exactly, because every later method lookup runs
        // against the class of the object built from it.
        return "com.talvavia.dysdk.facebook.FacebookSdk2";
    }

    @Override
    protected void createInstance(Object... params) {
        // When pluginClass is null, nothing is built. An empty params array, a params[0] that is
        // not a Context, or a missing or throwing constructor is caught, printed and logged, and
        // in that case this call does not assign instance.
        if (pluginClass != null) {
            try {
                Constructor constructor = pluginClass
                        .getDeclaredConstructor(Context.class);
                instance = constructor.newInstance((Context) params[0]);
            } catch (Exception e) {
                e.printStackTrace();

                LogHelper.e("ppp", "createRealObj ddd");
            }
        }
    }


    /**
     * The Currency object itself is passed, not its getValue() result, so the plugin method must
     * declare Currency and a primitive float.
     */
    public void makePayOrder(Currency currency, float fPrice) {
        if(isInstanceNull())
            return;
        try {
            // getMethod finds only public methods, inherited ones included, so each plugin target
            // must be public. fPrice is boxed to Float for invoke and unboxed back into the float
            // parameter.
            Method method = instance.getClass().getMethod("makePayOrder", Currency.class, float.class);
            method.setAccessible(true);
            method.invoke(instance, currency, fPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike makePayOrder, this converts the Currency through getValue() and looks it up as a
     * String parameter. Example: uploadPurchase(4.99, c) invokes the plugin's uploadPurchase(4.99,
     * c.getValue()). A null currency throws NullPointerException inside the try, so the plugin is
     * not called.
     */
    public void uploadPurchase(double price, Currency currency) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("uploadPurchase", double.class, String.class);
            method.setAccessible(true);
            method.invoke(instance, price, currency.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same conversion as uploadPurchase, but the argument order is swapped on both sides: the
     * proxy takes (Currency, double) and the plugin method is looked up as (String, double).
     */
    public void uploadOrder(Currency currency, double price) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("uploadOrder", String.class, double.class);
            method.setAccessible(true);
            method.invoke(instance, currency.getValue(), price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The proxy method name differs from the plugin method it looks up. Only the string given to
     * getMethod has to match the plugin, so renaming this proxy method leaves the lookup
     * unaffected. The plugin receives a fixed string, and callers supply nothing.
     */
    public void beginInit() {
    if(isInstanceNull())
        return;
        try {
            Method method = instance.getClass().getMethod("begainInit", String.class);
            method.setAccessible(true);
            method.invoke(instance, "begain_init");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the plugin's initSuccess with a fixed string argument, following the same
     * pattern as beginInit.
     */
    public void sendInitSuccess() {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("initSuccess", String.class);
            method.setAccessible(true);
            method.invoke(instance, "init_success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始登陆
     */
    public void beginLogin() {
        // Like beginInit, this looks up a differently spelled plugin method and passes a fixed
        // string argument.
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("begainLogin", String.class);
            method.setAccessible(true);
            method.invoke(instance, "begain_login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始注册流程
     */
    public void beginRegister() {
        // Follows the same fixed-argument pattern as beginLogin, with its own plugin method and
        // string.
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("begainRegister", String.class);
            method.setAccessible(true);
            method.invoke(instance, "begain_register");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆
     */
    public void uploadLogin() {
        // Proxy and plugin names match here, but the plugin still receives only a fixed string,
        // never caller data.
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("uploadLogin", String.class);
            method.setAccessible(true);
            method.invoke(instance, "login");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通注册
     */
    public void uploadNormalRegister() {
        // This forwarder, uploadOneKeyRegister, uploadInvite, uploadShare and logOut each call
        // getMethod with no parameter types, so the matching plugin methods must take no
        // parameters.
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("uploadNormalRegister");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一键注册
     */
    public void uploadOneKeyRegister() {
    if(isInstanceNull())
        return;
        try {
            Method method = instance.getClass().getMethod("uploadOneKeyRegister");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 邀请
     */
    public void uploadInvite() {
    if(isInstanceNull())
        return;
        try {
            Method method = instance.getClass().getMethod("uploadInvite");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    public void uploadShare() {
    if(isInstanceNull())
        return;
        try {
            Method method = instance.getClass().getMethod("uploadShare");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logOut() {
    if(isInstanceNull())
        return;
        try {
            Method method = instance.getClass().getMethod("logOut");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * level goes through unchanged. A null level reaches the plugin's String parameter as null.
     */
    public void uploadAchievedLevel(String level) {
    if(isInstanceNull())
        return;
        try {
            Method method = instance.getClass().getMethod("uploadAchievedLevel", String.class);
            method.setAccessible(true);
            method.invoke(instance, level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is looked up as exactly FrameLayout, so the plugin method must declare FrameLayout,
     * not a superclass such as View.
     */
    public void setObjectIdAndType(FrameLayout likeView, String id) {
    if(isInstanceNull())
        return;
        try {
            Method method = instance.getClass().getMethod("setObjectIdAndType", FrameLayout.class, String.class);
            method.setAccessible(true);
            method.invoke(instance, likeView, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same shape as makePayOrder: the Currency object and a primitive float, with no
     * conversion.
     */
    public void firstTotalPay(Currency currency, float fPrice) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("firstTotalPay", Currency.class, float.class);
            method.setAccessible(true);
            method.invoke(instance, currency, fPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The plugin's object comes back untyped. A null result can mean no instance, a failed lookup
     * or invocation, or a plugin that returned null itself, and callers cannot tell these apart.
     * Methods that take a callbackManager Object forward it untouched, so this value can be passed
     * back through them.
     */
    public Object getCallbackManager() {
       if(isInstanceNull())
            return null;
        try {
            Method method = instance.getClass().getMethod("getCallbackManager");
            method.setAccessible(true);
            return  method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The lookup uses (Object, Object), so the plugin receives the LoginCallBack typed as Object
     * and must cast it itself. A narrower parameter type in the plugin would break the lookup.
     * This proxy never calls the callback, so when the instance is null or the call fails, no
     * callback fires.
     */
    public void registerLoginCallback(Object callbackManager, CallBack.LoginCallBack callback ) {
    if(isInstanceNull())
        return;
        try {
            Method method = instance.getClass().getMethod("registerLoginCallback", Object.class,Object.class);
            method.setAccessible(true);
            method.invoke(instance, callbackManager, callback );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The plugin method must declare Activity exactly. A subclass instance is still accepted at
     * invoke time.
     */
    public void  toFBLogin(Activity activity) {
    if(isInstanceNull())
        return;
        try {
            Method method = instance.getClass().getMethod("toFBLogin", Activity.class);
            method.setAccessible(true);
            method.invoke(instance, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the Application rather than an Activity, which matches a plugin method declared with
     * an Application parameter.
     */
    public void  activateApp(Application application) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("activateApp", Application.class);
            method.setAccessible(true);
            method.invoke(instance, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to true when there is no instance or the call fails, so a missing plugin reads as
     * an expired token. The (boolean) cast unboxes the returned Boolean. A null or non-Boolean
     * result throws inside the try, which also yields true.
     */
    public boolean isAccessTokenExpired() {
        if(isInstanceNull())
            return true;
        try {
            Method method = instance.getClass().getMethod("isExpiredOfCurrentAccessToken");
            method.setAccessible(true);
            return (boolean)method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Falls back to the empty string, not null, when there is no instance or the call fails. A
     * null from the plugin passes through as null. A non-String result throws ClassCastException
     * inside the try, which gives the empty string.
     */
    public String getCurrentUserId() {
        if(isInstanceNull())
            return "";
        try {
            Method method = instance.getClass().getMethod("getCurrentUserId");
            method.setAccessible(true);
            return (String) method.invoke(instance);
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * Follows the same fallback and cast rules as getCurrentUserId.
     */
    public String getCurrentToken() {
        if(isInstanceNull())
            return "";
        try {
            Method method = instance.getClass().getMethod("getCurrentToken");
            method.setAccessible(true);
            return (String) method.invoke(instance);
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * callBack is passed as Object, and only the plugin can call its
     * fetchDeferredAppLinkData_callBack. If the instance is null or the call fails, the callback
     * never runs, so callers waiting on it get nothing.
     */
    public void  fetchDeferredAppLinkData(Activity activity,  CallBack callBack) {
        if(isInstanceNull())
            return ;
        try {
            Method method = instance.getClass().getMethod("fetchDeferredAppLinkData", Activity.class, Object.class);
            method.setAccessible(true);
            method.invoke(instance, activity, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to a plugin method with a different name, initLoadCompleted, which takes no
     * arguments.
     */
    public void  notifyInitLoadCompleted() {
        if(isInstanceNull())
            return ;
        try {
            Method method = instance.getClass().getMethod("initLoadCompleted");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dialog, from getInviteDialog, is typed Object to match the plugin signature (Object, String).
     */
    public void  showInvite(Object dialog, String title) {
        // A null dialog, such as getInviteDialog returns on failure, is still forwarded, and the
        // plugin decides what to do with it.
        if(isInstanceNull())
            return ;
        try {
            Method method = instance.getClass().getMethod("showInvite", Object.class, String.class);
            method.setAccessible(true);
            method.invoke(instance, dialog, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * callback is a plain Object here rather than CallBack.InviteCallBack, so any object compiles.
     * The plugin method is looked up as (Activity, Object, Object). The dialog comes back untyped,
     * or null when there is no instance or the call fails.
     */
    public Object getInviteDialog(Activity activity,
                                         Object callbackManager,
                                         Object callback) {
        if(isInstanceNull())
            return null;
        try {
            Method method = instance.getClass().getMethod("getInviteDialog", Activity.class, Object.class, Object.class);
            method.setAccessible(true);
            return method.invoke(instance, activity, callbackManager, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Has the same lookup shape as getInviteDialog. The proxy narrows callback to
     * CallBack.ShareCallBack at compile time, but the plugin still sees an Object.
     */
    public Object getShareDialog(Activity activity,
                                        Object callbackManager, CallBack.ShareCallBack callback) {
        if(isInstanceNull())
            return null;
        try {
            Method method = instance.getClass().getMethod("getShareDialog", Activity.class, Object.class, Object.class);
            method.setAccessible(true);
            return method.invoke(instance, activity, callbackManager, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * This overload resolves to the five-argument shareLink in the plugin; toast is shown when no
     * share dialog can be.
     */
    public void  shareLink(Activity activity, Object callbackManager, String shareLink, ShunbDySdkListener.ShareListener callback, String toast) {
        if(isInstanceNull())
            return;
        try {
            // The listener here is a ShunbDySdkListener.ShareListener, not a
            // CallBack.ShareCallBack, and it sits fourth, between shareLink and toast.
            Method method = instance.getClass().getMethod("shareLink", Activity.class, Object.class, String.class, Object.class, String.class);
            method.setAccessible(true);
            method.invoke(instance, activity, callbackManager, shareLink, callback, toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Targets the plugin's four-argument shareLink overload (Context, Object, String, String), and
     * the parameter list given to getMethod alone decides which overload runs. shareDialog can be
     * the value that getShareDialog returns.
     */
    public void  shareLinkWithContext(Context context, Object shareDialog, String shareLink, String toast) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("shareLink", Context.class, Object.class, String.class, String.class);
            method.setAccessible(true);
            method.invoke(instance, context, shareDialog, shareLink,  toast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FrameLayout getLikeView (Context context) {
        // Among the forwarders, only this one logs when the instance is missing, and all the
        // others return silently.
        if(isInstanceNull()) {
            LogHelper.e("dd", "getLikeView isNullOfRealObj");
            return null;
        }

        try {
            Method method = instance.getClass().getMethod("getLikeView", Context.class);
            method.setAccessible(true);
            // A result that is not a FrameLayout throws ClassCastException inside the try, and the
            // method then returns null.
            return  (FrameLayout)method.invoke(instance, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * requestCode and resultCode are boxed for invoke and unboxed into the plugin's int
     * parameters. A null data Intent passes through as null.
     */
    public void onActivityResult(Object callbackManager, int requestCode, int resultCode, Intent data) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("onActivityResult", Object.class, int.class, int.class, Intent.class);
            method.setAccessible(true);
            method.invoke(instance, callbackManager, requestCode, resultCode, data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The plugin method for this call is looked up as enterOrCreateGonghui, not under the proxy's
     * name.
     */
    public void  enterOrCreateGuild() {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("enterOrCreateGonghui");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void  enterGame() {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("enterGame");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No currency is sent here: the price follows the three content strings as a double.
     */
    public void  uploadSpentCredits(String contentType, String contentId, String contentName, double fPrice) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("uploadSpentCredits", String.class, String.class, String.class, double.class);
            method.setAccessible(true);
            method.invoke(instance, contentType, contentId, contentName, fPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * getValue() converts the Currency, and the result goes fourth, before the price, so the
     * plugin signature is four Strings and then a double. A null currency throws inside the try,
     * and nothing is sent.
     */
    public void  uploadViewedContent(String contentType, String contentId, String contentName,  Currency currency, double fPrice) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("uploadViewedContent", String.class, String.class, String.class, String.class, double.class);
            method.setAccessible(true);
            method.invoke(instance, contentType, contentId, contentName, currency.getValue(), fPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void  uploadUnlockedAchievement(String contentId) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("uploadUnlockedAchievement", String.class);
            method.setAccessible(true);
            method.invoke(instance, contentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void  startTutorial() {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("startTutorial");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish is boxed to Boolean for invoke and unboxed into the plugin's primitive boolean
     * parameter.
     */
    public void  uploadCompletedTutorial(String tutorialId, String name, boolean finish) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("uploadCompletedTutorial", String.class,String.class,boolean.class);
            method.setAccessible(true);
            method.invoke(instance,tutorialId,name,finish);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same Currency-object-plus-float shape as makePayOrder and firstTotalPay, so the
     * plugin must declare Currency, not String.
     */
    public void buyZhiZunCard(Currency currency, float fPrice) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("buyZhiZunCard", Currency.class, float.class);
            method.setAccessible(true);
            method.invoke(instance, currency, fPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * num is looked up as a primitive int, so a plugin method that declares Integer would not
     * match.
     */
    public void uploadPassNum(int num) {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("uploadPassNum", int.class);
            method.setAccessible(true);
            method.invoke(instance, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * triggerKeepLogin2, triggerKeepLogin3 and triggerKeepLogin7 each call a separate no-argument
     * plugin method: keepLogin2, keepLogin3 and keepLogin7. The number is part of the method name,
     * not an argument.
     */
    public void triggerKeepLogin2() {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("keepLogin2");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void triggerKeepLogin3() {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("keepLogin3");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void triggerKeepLogin7() {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("keepLogin7");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Forwards to the plugin's no-argument special1 and follows the same silent fallback as the
     * other void forwarders.
     */
    public void  triggerSpecial1() {
        if(isInstanceNull())
            return;
        try {
            Method method = instance.getClass().getMethod("special1");
            method.setAccessible(true);
            method.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
