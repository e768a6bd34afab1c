package com.talvavia.dysdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.adjust.AdjustSdk2;
import com.talvavia.dysdk.common.Currency;
import com.telrono.jp.R;

import gameserver.ServerRule;
import meng52.BindingJs;
import meng52.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app starts, the SDK inits against the server stand-in and hands the answer's settings to the
 * plugins; a level reported by the game page then reaches Facebook, Google, Adjust and AppsFlyer.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsFanOutTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void levelFromThePageReachesEveryPlugin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 15 s for init, running the main looper's queued tasks each pass so init's
        // callbacks can run.
        long deadline = System.currentTimeMillis() + 15000;
        while (!ShunbDySdk.getInstance().getInitResult().isSeccuss() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("init did not succeed", ShunbDySdk.getInstance().getInitResult().isSeccuss());
        // The server stand-in answers init with settings named after the game id.
        String game = ShunbDySdk.getInstance().getInitResult().getAppId();
        // The dev key and app token show that the init answer's settings reached AppsFlyer and
        // Adjust.
        assertEquals("af-" + game, AppsFlyerLib.getInstance().getDevKey());
        // Adjust's app token is checked through its recorded onCreate event.
        assertTrue(AdjustSdk2.getRecordedEvents().stream().anyMatch(e ->
                e.name.equals("onCreate") && ("token-" + game).equals(e.values.get("appToken"))));

        BindingJs bridge = (BindingJs) shadowOf((WebView) activity.findViewById(R.id.web_view))
                .getJavascriptInterface("BindingJs");
        // The page's bridge calls are replayed in the order the page would make them: createClass,
        // then savePlayerInfo.
        bridge.callWithBack("createClass", "meng52.Tools");
        // The level is sent as the string "12", so each plugin check below compares with "12".
        bridge.callWithBack("savePlayerInfo", "{\"type\":\"2\",\"server_id\":\"3\",\"server_name\":\"S3\","
                + "\"role_id\":\"r9\",\"role_name\":\"Hero\",\"level\":\"12\",\"vip\":\"0\",\"token\":\"t\"}");

        // Facebook and Google both receive the level value itself, each under its own key name.
        assertTrue(AppEventsLogger.getRecordedEvents().stream().anyMatch(e ->
                e.name.equals("fb_mobile_level_achieved") && "12".equals(e.params.getString("fb_level"))));
        assertTrue(FirebaseAnalytics.getRecordedEvents().stream().anyMatch(e ->
                e.name.equals(FirebaseAnalytics.Event.LEVEL_UP) && "12".equals(e.params.getString("level"))));
        // Adjust is sent the level-up event token from the init answer, not the level.
        assertTrue(AdjustSdk2.getRecordedEvents().stream().anyMatch(e ->
                e.name.equals("uploadAchievedLevel") && ("level_up-" + game).equals(e.values.get("eventToken"))));
        assertTrue(AppsFlyerLib.getRecordedEvents().stream().anyMatch(e ->
                e.name.equals("upgrade") && "12".equals(e.values.get("af_level"))));

        // A paid order's revenue reaches Google once per purchase event.
        FirebaseAnalytics.clearRecordedEvents();
        SdkCore.getInstance().trackGoogleRevenue(4.99, Currency.USD);
        // Exactly one: a count of two would mean the purchase was logged twice.
        assertEquals(1, FirebaseAnalytics.getRecordedEvents().stream()
                .filter(e -> e.name.equals("ecommerce_purchase2")).count());
    }
}
