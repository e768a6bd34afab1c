/*
 * Wraps the Facebook SDK for a game client. It logs named analytics events through one
 * AppEventsLogger, runs login, share, game-request and like views, and reads the current access
 * token. Callers hold SDK objects (callback manager, dialogs) as plain Object and pass them back,
 * and each method checks the runtime type and silently returns on a mismatch. A CallbackManager
 * from getCallbackManager is registered with login or a dialog and then fed onActivityResult.
 * Results then reach LoginCallback, ShareResultCallback, InviteCallback or the shared
 * ShareLinkCallback, which report to the caller's context object by reflection.
 */
package com.talvavia.dysdk.facebook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View.OnTouchListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.internal.LikeButton;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareDialog;
import com.talvavia.dysdk.common.Currency;
import com.talvavia.dysdk.common.GameEvents;
import com.talvavia.dysdk.common.utils.LogHelper;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FacebookSdk2 implements GameEvents {

    /**
     * Assigned only by the public constructor; the private constructor leaves it null, which the
     * null check at the top of each logging method guards against.
     */
    private AppEventsLogger logger = null;
    private FacebookSdk2() {};

    /**
     * Fails fast on a null context, so any instance built through this constructor has a working
     * logger.
     */
    public FacebookSdk2(Context ct) {
        if (ct == null) {
            throw new NullPointerException("context is null");
        }
        logger = AppEventsLogger.newLogger(ct);
    }

    /**
     * A single instance, shared by every call to the five-argument shareLink. Each call rebinds
     * its target and activity, so if two shares overlap, both results go to the most recently
     * bound target.
     */
    private ShareLinkCallback mMyShareCallback = new ShareLinkCallback();


    public void activateApp(Application app) {
        AppEventsLogger.activateApp(app);

    }

    public void uploadLogin(String eventName) {
        if (null == logger) {
            return;
        }
        logger.logEvent(eventName);
    }


    /**
     * Each GameEvents method logs a fixed event name with an empty Bundle; for example, enterGame
     * logs "Lead" and keepLogin2 logs "next_day_login".
     */
    @Override
    public void initLoadCompleted() {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        logger.logEvent("Loading_completed", bd);
    }

    @Override
    public void startTutorial() {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        logger.logEvent("StartTutorial", bd);
    }

    @Override
    public void enterGame() {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        logger.logEvent("Lead", bd);
    }

    @Override
    public void keepLogin2() {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        logger.logEvent("next_day_login", bd);
    }

    @Override
    public void special1() {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        logger.logEvent("Search", bd);
    }

    @Override
    public void enterOrCreateGonghui() {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        logger.logEvent("Contact", bd);
    }

    @Override
    public void keepLogin3() {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        logger.logEvent("days_login_3", bd);
    }

    @Override
    public void keepLogin7() {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        logger.logEvent("days_login_7", bd);
    }

    /**
     * Sends the currency code under fb_currency and the price under price. The float is widened to
     * double, so 0.99f arrives as about 0.9900000095. The currency must be non-null because
     * getValue is called on it.
     */
    @Override
    public void firstTotalPay(Currency currency, float price) {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("fb_currency", currency.getValue());
        bd.putDouble("price", price);
        logger.logEvent("PremiumProduct", bd);
    }

    @Override
    public void buyZhiZunCard(Currency currency, float price) {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("fb_currency", currency.getValue());
        bd.putDouble("price", price);
        logger.logEvent("CustomizeProduct", bd);
    }

    /**
     * Delegates to uploadOrder with the currency's value. Because the logger is checked here
     * first, uploadOrder's LogHelper line is skipped when there is no logger.
     */
    @Override
    public void makePayOrder(Currency currency, float price) {
        if (null == logger) {
            return;
        }
        uploadOrder(currency.getValue(), price);
    }


    /**
     * Shared by uploadNormalRegister and uploadOneKeyRegister, which pass "normal" and "oneKey" as
     * the registration method.
     */
    private void uploadRegister(String registrationMethod) {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("fb_registration_method", registrationMethod);
        logger.logEvent("fb_mobile_complete_registration", bd);
    }

    //Object-> CallbackManager
    public Object getCallbackManager() {
        return CallbackManager.Factory.create();
    }

    //register
    public void registerLoginCallback(Object callbackManager, Object context) {
        if (null == callbackManager || !(callbackManager instanceof CallbackManager)) {
            return;
        }
        CallbackManager cm = (CallbackManager) callbackManager;
        LoginManager.getInstance().registerCallback(
                cm,
                new LoginCallback(this, context));
    }

    /**
     * The result arrives asynchronously in DeferredLinkCallback, which hands the target URI string
     * to context's fetchDeferredAppLinkData_callBack.
     */
    public void fetchDeferredAppLinkData(Activity av, Object context) {
        AppLinkData.fetchDeferredAppLinkData(av, new DeferredLinkCallback(this, context));
    }

    /**
     * Builds a full-size button-style LikeView, then walks its child views. It expects the first
     * child to be a LinearLayout whose first child is a LikeButton; any other layout throws
     * ClassCastException. The attached listener returns false, so the button still handles every
     * touch.
     */
    public FrameLayout getLikeView(Context ct) {
        LikeView lkv = new LikeView(ct);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);
        lkv.setLayoutParams(lparams);
        lkv.setLikeViewStyle(LikeView.Style.BUTTON);

        LinearLayout lly = (LinearLayout) lkv.getChildAt(0);
        LikeButton lkb = (LikeButton) lly.getChildAt(0);
        OnTouchListener otl = new LikeViewTouchListener(this);
        lkb.setOnTouchListener(otl);
        return lkv;
    }

    /**
     * Acts only on a LikeView instance and sets url as a PAGE object; any other FrameLayout is
     * ignored.
     */
    public void setObjectIdAndType(FrameLayout lkv, String url) {
        if (null == lkv || !(lkv instanceof LikeView)) {
            return;
        }
        LikeView lv = (LikeView) lkv;
        lv.setObjectIdAndType(url, LikeView.ObjectType.PAGE);
    }

    /**
     * Requests public_profile and email read permissions, preferring the native app with a
     * fallback. The outcome reaches the LoginCallback registered through registerLoginCallback
     * once onActivityResult is forwarded.
     */
    public void toFBLogin(Activity av) {
        if (null == av) {
            return;
        }
        List<String> permission = new ArrayList<>();
        permission.addAll(Arrays.asList("public_profile"));
        permission.add("email");
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK).logInWithReadPermissions(av
                , permission);
    }

    /**
     * Both token getters return "" instead of reading from a missing or expired token, using
     * isExpiredOfCurrentAccessToken as the guard.
     */
    public String getCurrentToken() {
        return isExpiredOfCurrentAccessToken() ? "" : AccessToken.getCurrentAccessToken().getToken();
    }

    public String getCurrentUserId() {
        return isExpiredOfCurrentAccessToken() ? "" : AccessToken.getCurrentAccessToken().getUserId();
    }

    public void uploadPassNum(int num) {
        if (null == logger) {
            return;
        }
    }

    /**
     * Treats a missing current token as expired, so both getters above take the "" branch.
     */
    public boolean isExpiredOfCurrentAccessToken() {
        return AccessToken.getCurrentAccessToken() == null ? true : AccessToken.getCurrentAccessToken().isExpired();
    }

    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Forwards the activity result to the CallbackManager; the registered login, share and invite
     * callbacks depend on this call to receive their outcomes.
     */
    public void onActivityResult(Object callbackManager, int requestCode, int resultCode, Intent data) {
        if (null == callbackManager || !(callbackManager instanceof CallbackManager)) {
            return;
        }
        CallbackManager cm = (CallbackManager) callbackManager;
        cm.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * initSuccess, uploadLogin and the three begain methods all log the caller's event name with
     * no parameters.
     */
    public void initSuccess(String eventName) {
        if (null == logger) {
            return;
        }
        logger.logEvent(eventName);
    }

    public void uploadNormalRegister() {
        uploadRegister("normal");
    }

    public void uploadOneKeyRegister() {
        uploadRegister("oneKey");
    }

    public void begainLogin(String eventName) {
        if (null == logger) {
            return;
        }
        logger.logEvent(eventName);
    }

    public void begainRegister(String eventName) {
        if (null == logger) {
            return;
        }
        logger.logEvent(eventName);
    }

    public void begainInit(String eventName) {
        if (null == logger) {
            return;
        }
        logger.logEvent(eventName);
    }

    /**
     * The amount is logged as the event's value to sum; content goes under the
     * fb_mobile_content_view key alongside the id and type.
     */
    public void uploadSpentCredits(String content, String contentId,
                                   String contentType, double amount) {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("fb_mobile_content_view", content);
        bd.putString("fb_content_id", contentId);
        bd.putString("fb_content_type", contentType);
        logger.logEvent("fb_mobile_spent_credits", amount, bd);
    }

    /**
     * The boolean is encoded as fb_success 1 or 0, so a failed tutorial logs 0.
     */
    public void uploadCompletedTutorial(String content, String contentId, boolean success) {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("fb_mobile_content_view", content);
        bd.putString("fb_content_id", contentId);
        bd.putInt("fb_success", success ? 1 : 0);
        logger.logEvent("fb_mobile_tutorial_completion", bd);
    }

    public void uploadShare() {
        if (null == logger) {
            return;
        }
        logger.logEvent("share");
    }

    public void uploadAchievedLevel(String level) {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("fb_level", level);
        logger.logEvent("fb_mobile_level_achieved", bd);
    }

    public void uploadInvite() {
        if (null == logger) {
            return;
        }
        logger.logEvent("invite");
    }

    public void uploadUnlockedAchievement(String description) {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("fb_description", description);
        logger.logEvent("fb_mobile_achievement_unlocked", bd);
    }

    /**
     * The price is the event's value to sum. The currency is stored as a plain string, so it is
     * not checked against ISO 4217 as it is in uploadPurchase.
     */
    public void uploadViewedContent(String contentType, String content,
                                    String contentId, String currency, double price) {
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("fb_content_type", contentType);
        bd.putString("fb_mobile_content_view", content);
        bd.putString("fb_content_id", contentId);
        bd.putString("fb_currency", currency);
        logger.logEvent("fb_mobile_content_view", price, bd);
    }

    /**
     * The price is written to LogHelper before the logger check, so a direct call logs the line
     * even without a logger. Currency and price go under the keys currency and fee.
     */
    public void uploadOrder(String currency, double price) {
        LogHelper.e("uploadOrder", "facebook uploadOrder price " + price);
        if (null == logger) {
            return;
        }
        Bundle bd = new Bundle();
        bd.putString("currency", currency);
        bd.putDouble("fee", price);
        logger.logEvent("order", bd);
    }

    public void uploadPurchase(double price, String currency) {
        if (null == logger) {
            return;
        }
        // currency must be an ISO 4217 code; java.util.Currency.getInstance throws for null or unknown
        // codes.
        logger.logPurchase(BigDecimal.valueOf(price),
                java.util.Currency.getInstance(currency), null);
    }


    //----------------------------------------------------------->>>>FACEBOOK-SHARE--------------------------------------------------------------------------

    public Object getShareDialog(Activity av, Object callbackManager, Object context) {

        // Returns null for a null or non-CallbackManager argument. Otherwise the dialog's results
        // go to a new ShareResultCallback for context.
        if (null == callbackManager || !(callbackManager instanceof CallbackManager)) {
            return null;
        }
        CallbackManager cm = (CallbackManager) callbackManager;
        ShareDialog sd = new ShareDialog(av);
        sd.registerCallback(cm, new ShareResultCallback(this, context));
        return sd;
    }

    /**
     * Shows url as a feed share through the given dialog when link shares can be displayed.
     * Otherwise it toasts the given text, provided av is non-null.
     */
    public void shareLink(Context av, Object dialog, String url, String toast) {
        if (null == dialog || !(dialog instanceof ShareDialog)) {
            return;
        }

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent slc = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
            ShareDialog sd = (ShareDialog) dialog;
            sd.show(slc, ShareDialog.Mode.FEED);
        } else {
            if (av != null) {
                Toast.makeText(av, toast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a new dialog per call and routes the result to target through the shared
     * mMyShareCallback.
     */
    public void shareLink(Activity av, Object callbackManager, String url, Object target, String toast) {
        if (null == av || null == callbackManager || !(callbackManager instanceof CallbackManager)) {
            return;
        }

        // When link content cannot be shown, only the toast appears and the shared callback keeps
        // whatever binding it had.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // Binds before showing, so a result arriving later finds this call's target and
            // activity.
            mMyShareCallback.bind(target, av);
            ShareLinkContent slc = new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build();
            ShareDialog sd = new ShareDialog(av);
            CallbackManager cm = (CallbackManager) callbackManager;
            sd.registerCallback(cm, mMyShareCallback);
            sd.show(slc, ShareDialog.Mode.FEED);
        } else {
            Toast.makeText(av, toast, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null unless both an activity and a CallbackManager are given. Request results go to
     * a new InviteCallback for context.
     */
    public Object getInviteDialog(Activity av, Object callbackManager, Object context) {
        if (null == av || null == callbackManager || !(callbackManager instanceof CallbackManager)) {
            return null;
        }
        CallbackManager cm = (CallbackManager) callbackManager;
        GameRequestDialog grd = new GameRequestDialog(av);
        grd.registerCallback(cm, new InviteCallback(this, context));
        return grd;
    }


    /**
     * Ignores anything that is not a GameRequestDialog and sends title as the request message.
     */
    public void showInvite(Object dialog, String title) {


        if (null == dialog || !(dialog instanceof GameRequestDialog)) {
            return;
        }
        GameRequestContent gc = new GameRequestContent.Builder().setMessage(title)
                .build();
        GameRequestDialog grd = (GameRequestDialog) dialog;
        grd.show(gc);
    }
/////////////////////////////////////////////////////////////private callback/////////


    private class ShareLinkCallback implements FacebookCallback {

        /**
         * activity is used only for toasts, and callbackTarget receives the reflective calls.
         * Every outcome path ends with bind(null, null), so one binding serves exactly one result.
         */
        private Activity activity;

        private Object callbackTarget;


        public ShareLinkCallback() {
        }

        /**
         * Skips the toast when there is no activity or the text is null or blank.
         */
        private void showToast(String text) {
            if (activity != null && text != null && !(text.trim().isEmpty())) {


                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        }

        public ShareLinkCallback bind(Object target, Activity activity) {

            callbackTarget = target;
            this.activity = activity;
            return this;
        }

        @Override
        public void onSuccess(Object shareResult) {

            Sharer.Result result = (Sharer.Result) shareResult;
            LogHelper.e("shareLink", "postId= " + result.getPostId());

            // With no target, the outcome is shown as an "ok" toast and the binding is cleared
            // before returning.
            if (callbackTarget == null) {
                showToast("ok");
                bind(null, null);
                return;
            }

            try {
                Method on = callbackTarget.getClass().getMethod("onSuccess", String.class);
                on.setAccessible(true);
                // A null or blank post id is sent as "", so the target's onSuccess always gets a
                // string.
                on.invoke(callbackTarget, result.getPostId() == null || result.getPostId().trim().isEmpty() ? "" : result.getPostId());

            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                // Clears the binding in finally, so it is released even when the reflective call
                // fails.
                bind(null, null);
            }
        }

        @Override
        public void onCancel() {
            LogHelper.e("shareLink", "cancel ");

            // With no target, shows a "cancel" toast and clears the binding.
            if (callbackTarget == null) {
                showToast("cancel");
                bind(null, null);
                return;
            }

            try {
                Method on = callbackTarget.getClass().getMethod("onCancel");
                on.setAccessible(true);
                on.invoke(callbackTarget);
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                bind(null, null);
            }
        }

        @Override
        public void onError(FacebookException error) {

            LogHelper.e("shareLink", "error= " + error.getMessage());

            if (callbackTarget == null) {
                showToast("error " + error.getMessage());
                bind(null, null);
                return;
            }

            try {
                Method on = callbackTarget.getClass().getMethod("onError", String.class);
                on.setAccessible(true);
                // A null message becomes "unknown error" before it is passed to the target's
                // onError(String).
                on.invoke(callbackTarget, error == null || error.getMessage() == null ? "unknown error" : error.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                bind(null, null);
            }
        }
    }
}
