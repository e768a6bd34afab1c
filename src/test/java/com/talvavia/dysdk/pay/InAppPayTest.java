package com.talvavia.dysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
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
 * Job 10, in-app pay: the server sends the order to Google Play billing; the store answers unpaid
 * unless the test approves the purchase, which is then verified (with a retry), consumed and
 * reported to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppPayTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void unpaidFailsApprovedIsVerifiedConsumedAndReported() throws Exception {
        SdkServerStub server = serverRule.server();
        // With forceapppay "1", the page's pay goes to Pay3Activity and the store instead of the
        // pay-way screen.
        server.setForceAppPay("1");
        // Billing state is static and outlives a test, so products and purchases are cleared
        // first.
        BillingClient.reset();
        GamePage page = GamePage.start();
        page.login(serverRule, "player01", "secret01");
        page.saveRole();
        // The server names the product "g<gameid>.<goods name>"; the store has it on sale.
        BillingClient.addSkuDetails(new SkuDetails("{\"productId\":\"g1001.gem_pack\",\"type\":\"inapp\"}"));

        // No purchase is approved, so the store answers unpaid. Pay fails and nothing is uploaded.
        Activity unpaid = payInStore(page, "pay219-1");
        GamePage.waitUntil("store answer", unpaid::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("payment/google/successpay"));

        BillingClient.approveNextPurchase();
        // The first successpay upload is refused, so the verified result must come from the retry.
        server.refuseNextSuccessPay(1);
        // Events are cleared so the checks below see only this pay's events.
        AppsFlyerLib.clearRecordedEvents();
        AppEventsLogger.clearRecordedEvents();
        Activity paid = payInStore(page, "pay219-2");
        GamePage.waitUntil("refused upload", () -> server.lastRequest("payment/google/successpay") != null);
        // Gives any early report time to arrive before checking that the activity is still open.
        Thread.sleep(200);
        GamePage.idle();
        assertFalse("the game heard before the order was verified", paid.isFinishing());
        // The retry waits 5 s (on the paused clock).
        GamePage.waitUntil("verified order", () -> {
            // Each round moves the paused clock 5 s, one retry delay, and then runs what fell due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return paid.isFinishing();
        });

        // Sent again after the refusal; the order the server gave for this pay is the one paid.
        assertEquals(2, GamePage.count(serverRule, "payment/google/successpay"));
        assertEquals("[O1001-100002]", server.paidOrders().toString());
        // An empty owned list means the purchase was consumed.
        assertTrue("purchase not consumed", BillingClient.getOwnedPurchases().isEmpty());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        boolean zhiZun = false;
        for (AppsFlyerLib.RecordedEvent e : AppsFlyerLib.getRecordedEvents()) {
            zhiZun |= e.name.equals("CustomizeProduct");
        }
        boolean spent = false;
        for (AppEventsLogger.RecordedEvent e : AppEventsLogger.getRecordedEvents()) {
            spent |= e.name.equals("fb_mobile_spent_credits");
        }
        assertTrue("buyZhiZunCard", zhiZun);
        assertTrue("uploadSpentCredits", spent);
    }

    /** The page's pay call; the server's forceapppay "1" opens Pay3Activity, which starts the store purchase. */
    private Activity payInStore(GamePage page, String cporder) throws Exception {
        shadowOf(page.activity).clearNextStartedActivities();
        page.call("pay", GamePage.order(cporder));
        GamePage.waitUntil("forceappay answer", () -> shadowOf(page.activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(Pay3Activity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Pay3Activity.class, intent).setup().get();
    }
}
