/*
 * Forwards analytics events to a separately packaged class that is reached only through
 * reflection, so this SDK compiles and runs without a compile-time dependency on it.
 * createInstance fills the inherited instance field from the inherited pluginClass by calling a
 * constructor that takes one Context. Every public wrapper returns silently when isInstanceNull()
 * reports no instance. Otherwise it looks up a public method by its exact name and parameter
 * types, invokes it, and prints and swallows any failure. Some wrappers turn a Currency into its
 * getValue() string first, while others pass the Currency object, matching the target's declared
 * signatures.
 */
package com.talvavia.dysdk.plugins.appsflyer;

import android.app.Application;
import android.content.Context;

import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.plugins.PluginBase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class AppsFlyerPlugin extends PluginBase {

    /**
     * Private and empty, so code outside this class can create it only through the Context
     * constructor.
     */
    private AppsFlyerPlugin() {
    }

    /**
     * The context is handed to PluginBase; createInstance later expects objects[0] to be that
     * Context.
     */
    public AppsFlyerPlugin(Context context) {
        super(context);
    }

    /**
     * The target class must declare public methods with exactly the names and parameter types used
     * by the getMethod calls below, or each call fails inside its try and is only printed.
     */
    @Override
    protected String getClassName() {
        return "com.talvavia.dysdk.appsflyer.AppsFlyerSdk2";
    }

    @Override
    protected void createInstance(Object... objects) {
        // When pluginClass is null nothing is built and instance keeps its prior value.
        if (pluginClass != null) {
            try {
                // Requires a constructor with exactly one Context parameter. An empty objects
                // array or a non-Context first element throws inside the try, so instance stays
                // unset and only a log line results.
                Constructor constructFn = pluginClass.getDeclaredConstructor(Context.class);
                instance = constructFn.newInstance((Context) objects[0]);
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.e("ppp", "createRealObj ddd");
            }

        }
    }

    public void init(Application application, String devKey) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // getMethod sees only public methods, including inherited ones. The lookup is repeated
            // on every call with no caching. Any exception thrown by the target itself arrives
            // wrapped in InvocationTargetException and is caught below.
            Method fn = instance.getClass().getMethod("init", Application.class, String.class);
            fn.setAccessible(true);
            fn.invoke(instance, application, devKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录自定义的支付金额
     *
     * @param pay 价格
     * @param cur 币种
     */
    public void uploadPurchase(double pay, Currency cur) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // The wrapper takes the amount first and the currency second, in the same order as the
            // target's (double, String) signature. A null cur throws when getValue() is called
            // inside the try, so it is printed and the event is dropped.
            Method fn = instance.getClass().getMethod("uploadPurchase", double.class, String.class);
            fn.setAccessible(true);
            fn.invoke(instance, pay, cur.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 【等级类】角色等级
     */
    public void uploadAchievedLevel(String level) {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("uploadAchievedLevel", String.class);
            fn.setAccessible(true);
            fn.invoke(instance, level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 【礼包】spentCredits购买礼包，支付金额
     *
     * @param liBaoId   礼包ID
     * @param liBaoName 礼包名
     */
    public void uploadSpentCredits(String liBaoId, String liBaoName, String credit, double price) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // Argument order must match exactly: id, name, credit, then a primitive double price
            // that is boxed for invoke and unboxed again.
            Method fn = instance.getClass().getMethod("uploadSpentCredits", String.class, String.class, String.class, double.class);
            fn.setAccessible(true);
            fn.invoke(instance, liBaoId, liBaoName, credit, price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 【篇】CONTENT_VIEW打开篇时调用此函数
     */
    public void uploadViewedContent(String liBaoId, String liBaoName, String credit, Currency cur, double price) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // Here the currency becomes a String in fourth position, after the three strings and
            // before the price.
            Method fn = instance.getClass().getMethod("uploadViewedContent", String.class, String.class, String.class, String.class, double.class);
            fn.setAccessible(true);
            fn.invoke(instance, liBaoId, liBaoName, credit, cur.getValue(), price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 【教程】记录完成教程
     */
    public void uploadCompletedTutorial(String contentId, String contentType, boolean success) {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("uploadCompletedTutorial", String.class, String.class, boolean.class);
            fn.setAccessible(true);
            fn.invoke(instance, contentId, contentType, success);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录通关数量
     */
    public void uploadPassNum(int passNum) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // int.class must match a primitive int parameter; an Integer-typed target method would
            // not be found.
            Method fn = instance.getClass().getMethod("uploadPassNum", int.class);
            fn.setAccessible(true);
            fn.invoke(instance, passNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录完成一次购买
     */
    public void uploadOrder(Currency cur, double pay) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // Currency string first, then amount, for a target declared as (String, double).
            Method fn = instance.getClass().getMethod("uploadOrder", String.class, double.class);
            fn.setAccessible(true);
            fn.invoke(instance, cur.getValue(), pay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发起支付订单
     *
     * @param cur       币种
     * @param amount    金额
     */
    public void makePayOrder(Currency cur, float amount) {
        if (isInstanceNull()) {
            return;
        }
        try {
            // Unlike the upload methods, this passes the Currency object itself and a float, so
            // the target must declare (Currency, float). firstTotalPay and buyZhiZunCard follow
            // the same shape.
            Method fn = instance.getClass().getMethod("makePayOrder", Currency.class, float.class);
            fn.setAccessible(true);
            fn.invoke(instance, cur, amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 完成第一次购买
     */
    public void firstTotalPay(Currency cur, float amount) {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("firstTotalPay", Currency.class, float.class);
            fn.setAccessible(true);
            fn.invoke(instance, cur, amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录解锁成就
     */
    public void uploadUnlockedAchievement(String name) {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("uploadUnlockedAchievement", String.class);
            fn.setAccessible(true);
            fn.invoke(instance, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 购买至尊卡
     */
    public void buyZhiZunCard(Currency cur, float num) {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("buyZhiZunCard", Currency.class, float.class);
            fn.setAccessible(true);
            fn.invoke(instance, cur, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录登录
     */
    public void uploadLogin() {
        if (isInstanceNull()) {
            return;
        }
        try {
            // Wrappers from here on look up no-argument methods whose names equal the wrapper's
            // name.
            Method fn = instance.getClass().getMethod("uploadLogin");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
	/**
     * 普通注册
     */
    public void uploadNormalRegister() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("uploadNormalRegister");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/**
     * 一键注册
     */
    public void uploadOneKeyRegister() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("uploadOneKeyRegister");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录邀好友
     */
    public void uploadInvite() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("uploadInvite");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录分享
     */
    public void uploadShare() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("uploadShare");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首次开启
     */
    public void startApp() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("startApp");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录角色
     */
    public void uploadRole() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("uploadRole");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化加载完成
     */
    public void initLoadCompleted() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("initLoadCompleted");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入游戏
     */
    public void enterGame() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("enterGame");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始新手教程
     */
    public void startTutorial() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("startTutorial");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 2日留存统计
     */
    public void keepLogin2() {
        if (isInstanceNull()) {
            return;
        }
        try {
            // keepLogin2, keepLogin3 and keepLogin7 are separate target methods. The day count is
            // part of the method name, not an argument.
            Method fn = instance.getClass().getMethod("keepLogin2");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 3日留存
     */
    public void keepLogin3() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("keepLogin3");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 7日留存
     */
    public void keepLogin7() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("keepLogin7");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入公会 创建公会
     */
    public void enterOrCreateGonghui() {
        if (isInstanceNull()) {
            return;
        }
        try {
            Method fn = instance.getClass().getMethod("enterOrCreateGonghui");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发特殊事件
     */
    public void playSpecial1() {
        if (isInstanceNull()) {
            return;
        }
        try {
            // The wrapper's name differs from the target method it calls, "special1", so renaming
            // either side needs care.
            Method fn = instance.getClass().getMethod("special1");
            fn.setAccessible(true);
            fn.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
