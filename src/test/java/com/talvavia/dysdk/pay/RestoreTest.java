package com.talvavia.dysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.talvavia.dysdk.ui.activity.Pay3Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import gameserver.SdkServerStub;
import gameserver.ServerRule;

/**
 * Job 10, restore: a paid order the server never confirmed stays stored; the next login screen
 * sends it again, once, and consumes what the store still holds of it.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreTest {
    private static final String SUCCESS_PAY = "payment/google/successpay";

    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void unconfirmedOrderIsSentAgainOnceAtTheNextLoginScreen() throws Exception {
        SdkServerStub server = serverRule.server();
        server.setForceAppPay("1");
        BillingClient.reset();
        GamePage page = GamePage.start();
        page.login(serverRule, "player01", "secret01");
        page.saveRole();
        BillingClient.addSkuDetails(new SkuDetails("{\"productId\":\"g1001.gem_pack\",\"type\":\"inapp\"}"));

        // Paid, but the server refuses the first upload and all 6 retries (5, 10 ... 30 s apart, on the paused clock).
        BillingClient.approveNextPurchase();
        // 7 refusals cover the first upload and all 6 retries.
        server.refuseNextSuccessPay(7);
        page.call("pay", GamePage.order("pay-1"));
        GamePage.waitUntil("forceappay answer", () -> shadowOf(page.activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page.activity).getNextStartedActivity();
        Activity pay = Robolectric.buildActivity(Pay3Activity.class, intent).setup().get();
        // The retry gaps add up to 5+10+15+20+25+30 = 105 s, which takes about 21 rounds of 5 s.
        GamePage.waitUntil("upload given up", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return pay.isFinishing();
        });
        assertEquals(7, GamePage.count(serverRule, SUCCESS_PAY));
        assertTrue(server.paidOrders().isEmpty());
        // As written, the game is told of the payment all the same.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

        // The store still holds the purchase too (as when the app stops before consuming it).
        SdkServerStub.Request sent = server.lastRequest(SUCCESS_PAY);
        // The purchase is rebuilt from the data and signature the SDK uploaded, so the store holds
        // that same purchase.
        BillingClient.addPurchase(new Purchase(sent.field("inapp_purchase_data"), sent.field("inapp_data_signature")),
                BillingClient.SkuType.INAPP);

        shadowOf(page.activity).clearNextStartedActivities();
        // The page's login call starts the login screen, which is built below.
        page.call("login", "");
        Intent login = shadowOf(page.activity).getNextStartedActivity();
        // The stand-in answers under its lock: holding it keeps the re-sent order in flight while
        // the store is queried, so the store's copy of that purchase must not be sent as well.
        synchronized (server) {
            // Building the login screen re-sends the stored order and queries the store.
            Robolectric.buildActivity(LoginActivity.class, login).setup();
            // The store's copy must be consumed while the re-sent upload is still waiting on the
            // lock.
            GamePage.waitUntil("store queried", () -> BillingClient.getOwnedPurchases().isEmpty());
        }
        // Once the lock is released, the re-sent upload is answered and the order is marked paid.
        GamePage.waitUntil("restored order", () -> !server.paidOrders().isEmpty());
        // Leaves time for a second send, if any were made, to reach the server before counting.
        Thread.sleep(300);
        GamePage.idle();
        // The paid order is the developer payload of the stored upload.
        assertEquals("[" + sent.field("inapp_developer_payload") + "]", server.paidOrders().toString());
        // 8 = the 7 earlier uploads plus exactly one re-send.
        assertEquals("sent once", 8, GamePage.count(serverRule, SUCCESS_PAY));
    }
}
