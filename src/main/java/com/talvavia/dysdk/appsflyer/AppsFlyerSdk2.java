/*
 * Sends game milestones and payment actions to AppsFlyer as named in-app events. Each method
 * builds a fresh map of event values and passes it to AppsFlyerLib.getInstance().trackEvent, using
 * the application context captured by the public constructor. init registers the dev key and the
 * conversion listener, then starts tracking; the event methods do not check that init has run.
 * Prices go out as strings under af_price, except in uploadPurchase, which sends a double under
 * af_revenue. uploadOrder checks a raw currency code before handing off to makePayOrder.
 */
package com.talvavia.dysdk.appsflyer;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.common.GameEvents;
import com.talvavia.dysdk.common.utils.LogHelper;

import java.util.HashMap;
import java.util.Map;

public final class AppsFlyerSdk2 implements GameEvents {
    /**
     * Built once per instance with a reference back to this object, and handed to AppsFlyer only
     * inside init.
     */
    private AppsFlyerConversionListener mAppsFlyerConversionListener = new ConversionListener(this);
    /**
     * Holds the application context rather than the one passed in, so a short-lived context such
     * as an Activity is not kept alive by this object.
     */
    private Context context;

    private AppsFlyerSdk2() {
    }

    public AppsFlyerSdk2(Context context) {
        // Fails at once on a null context instead of later, inside every trackEvent call.
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        this.context = context.getApplicationContext();
    }

    /**
     * Shared by uploadNormalRegister and uploadOneKeyRegister, so both send one "register" event
     * that differs only in regWay ("normal" or "oneKey").
     */
    private void uploadRegister(String regWay) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("regWay", regWay);
        AppsFlyerLib.getInstance().trackEvent(context, "register", eventValue);
    }

    @Override
    public void buyZhiZunCard(Currency currency, float price) {
        Map<String, Object> eventValue = new HashMap<>();
        // currency must be non-null, since getValue() is called on it directly.
        eventValue.put("af_currency", currency.getValue());
        // The float is turned into text, so 6.0f is sent as "6.0" and 0.99f as "0.99".
        eventValue.put("af_price", price + "");
        AppsFlyerLib.getInstance().trackEvent(context, "CustomizeProduct", eventValue);
    }

    @Override
    public void enterGame() {
        // The map is empty, so only the event name "Lead" identifies the event.
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "Lead", eventValue);
    }

    @Override
    public void enterOrCreateGonghui() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "Contact", eventValue);
    }

    @Override
    public void firstTotalPay(Currency currency, float price) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_currency", currency.getValue());
        eventValue.put("af_price", price + "");
        AppsFlyerLib.getInstance().trackEvent(context, "PremiumProduct", eventValue);
    }

    public void init(Application application, String appsFlyerDevKey) {
        // init is called before startTracking, so the dev key and listener are in place when
        // tracking begins.
        AppsFlyerLib.getInstance().init(appsFlyerDevKey, mAppsFlyerConversionListener, context);
        AppsFlyerLib.getInstance().startTracking(application);
    }

    @Override
    public void initLoadCompleted() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "Loading_completed", eventValue);
    }

    @Override
    public void keepLogin2() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "next_day_login", eventValue);
    }

    @Override
    public void keepLogin3() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "days_login_3", eventValue);
    }

    @Override
    public void keepLogin7() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "days_login_7", eventValue);
    }

    @Override
    public void makePayOrder(Currency currency, float price) {
        // Logs every order at error level, including normal ones, with the float price it is about
        // to send.
        LogHelper.e("uploadOrder", "appsflyer uploadOrder price " + price);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_currency", currency.getValue());
        eventValue.put("af_price", price + "");
        AppsFlyerLib.getInstance().trackEvent(context, "InitiateCheckout", eventValue);
    }

    @Override
    public void special1() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "Search", eventValue);
    }

    public void startApp() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "start_up", eventValue);
    }

    @Override
    public void startTutorial() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "StartTutorial", eventValue);
    }

    public void uploadAchievedLevel(String level) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_level", level);
        AppsFlyerLib.getInstance().trackEvent(context, "upgrade", eventValue);
    }

    public void uploadCompletedTutorial(String contentId, String contentType, boolean success) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content", contentType);
        eventValue.put("af_content_id", contentId);
        // The boolean goes out as 1 or 0 rather than true or false.
        eventValue.put("af_success", success ? 1 : 0);
        AppsFlyerLib.getInstance().trackEvent(context, "guide_complete", eventValue);
    }

    public void uploadInvite() {
    }

    public void uploadLogin() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "sign_in", eventValue);
    }

    public void uploadNormalRegister() {
        uploadRegister("normal");
    }

    public void uploadOneKeyRegister() {
        uploadRegister("oneKey");
    }

    public void uploadOrder(String currencyCode, double price) {
        // A null, empty or whitespace-only code such as " " is logged and dropped, so no event is
        // sent.
        if (currencyCode == null || currencyCode.trim().isEmpty()) {
            LogHelper.e("uploadOrder", "appsflyer currency is null");
            return;
        }
        Currency currency = Currency.getCurrency(currencyCode);
        // A code that Currency.getCurrency cannot map returns null; it is logged and no event is
        // sent.
        if (currency == null) {
            LogHelper.e("uploadOrder", "appsflyer currency is not found " + currencyCode);
            return;
        }
        // The double is narrowed to float before sending, so 9.99 arrives through makePayOrder as
        // the string "9.99".
        makePayOrder(currency, (float) price);
    }

    public void uploadPassNum(int passNum) {
    }

    public void uploadPurchase(double payment, String currency) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        // Unlike af_price elsewhere, the revenue stays a double, and the currency string is sent
        // without any check.
        eventValue.put("af_revenue", payment);
        eventValue.put("af_currency", currency);
        AppsFlyerLib.getInstance().trackEvent(context, "payment", eventValue);
    }

    public void uploadRole() {
        HashMap<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(context, "create_character", eventValue);
    }

    public void uploadShare() {
    }

    public void uploadSpentCredits(String virtualCurrencyName, String consumableItemId, String consumableItemName, double amountConsumed) {
    }

    public void uploadUnlockedAchievement(String id) {
    }

    public void uploadViewedContent(String id, String name, String type, String currency, double price) {
    }

}
