package com.talvavia.dysdk.presenter;

import android.app.Activity;
import android.content.Intent;

import com.talvavia.dysdk.plugins.twitter.CallBack;

/**
 * Contract for platform plugin work: activity lifecycle, init, display options, login and
 * analytics reporting.
 */
public interface PlatformContract {
    void attachActivity(Activity activity);
    void detachActivity(Activity activity);
    void pauseActivity(Activity activity);

    void initPlatform();
    /**
     * Activity results must be forwarded here so platform login flows can complete.
     */
    void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);


    /**
     * Display options set orientation, style, flip animation and sidebar transparency in one call.
     */
    void configureDisplay(String orientation, String style, boolean flipAnimation, boolean sidebarTransparent);
    void loginWithCallback(Activity activity, CallBack.LoginCallBack callBack);

    void setUserId(String userId);
    void setRoleInfo(String roleName, String language);
    void setServerInfo(String serverId, String serverName, String language);
    /**
     * All amounts and ids are passed as strings, not parsed.
     */
    void trackPurchase(String price, String currencyCode, String productId, String orderId);

    void reportLevelUp(String level, String credit);
    void reportCustom(String key, String value);

    void sendEvent(String key, String eventValue);
    void sendRoleEvent(String key, String eventValue, String extras);
    /**
     * The payment event adds raw data to the key, value and extras of a role event.
     */
    void sendPaymentEvent(String key, String eventValue, String extras, String rawData);
}
