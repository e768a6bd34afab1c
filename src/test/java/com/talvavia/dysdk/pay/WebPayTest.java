package com.talvavia.dysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import com.appsflyer.AppsFlyerLib;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.ui.activity.Pay3Activity;
import com.talvavia.dysdk.ui.activity.PayActivity;
import com.talvavia.dysdk.ui.activity.PayWayActivity;
import com.talvavia.dysdk.ui.dialog.PayProcessDialog;
import com.telrono.jp.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import gameserver.ServerRule;

/**
 * Job 10, web pay: the page's pay call is refused before login and before the role upload; then
 * the pay-way screen, the pay page with the signed order, and the page's result back to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void payChecksThenWebPayThroughThePayWayChoice() throws Exception {
        // A device whose language writes decimals with a comma: the fee still goes out as 4.99.
        Locale.setDefault(Locale.GERMANY);
        GamePage page = GamePage.start();
        // Before login, pay starts nothing and makes no forceappay request.
        page.call("pay", GamePage.order("pay2-1"));
        assertNull("pay went on before login", shadowOf(page.activity).getNextStartedActivity());
        assertNull(serverRule.server().lastRequest("sdk/forceappay"));

        page.login(serverRule, "player01", "secret01");
        // After login but before saveRole, pay is refused with a toast and nothing is requested.
        page.call("pay", GamePage.order("pay2-1"));
        assertEquals("请先上传角色信息", ShadowToast.getTextOfLatestToast());
        assertNull(serverRule.server().lastRequest("sdk/forceappay"));

        page.saveRole();
        ShadowActivity.IntentForResult choice = openPayWays(page, "pay2-1");
        GridView grid = buildPayWays(choice).findViewById(R.id.shunbdy_sdk_payway_gridview);
        assertEquals("PayPal, MyCard, MOL, Google, OneStore", 5, grid.getAdapter().getCount());
        PayActivity pay = pick(choice, grid, 0);
        WebView web = pay.findViewById(R.id.shunbdy_sdk_pay_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The pay page must load from this fixed URL prefix.
        assertTrue(url, url.startsWith("https://api.gamepay.example/appledis/t7?"));
        for (String field : new String[]{"cporder=pay2-1", "token=" + page.token, "role_id=r-42", "server_id=7",
                "sdk_server_id=1", "goodsname=Gem+Pack", "currency=USD", "fee=4.99", "sign="}) {
            // Each field may be the first query parameter (after ?) or a later one (after &).
            // "Gem+Pack" is the form-encoded space, and "fee=4.99" keeps its point under GERMANY.
            assertTrue(field + " in " + url, url.contains("&" + field) || url.contains("?" + field));
        }
        // The pay page's result link ends the order: the game hears of it and its analytics run.
        AppsFlyerLib.clearRecordedEvents();
        // Calls the client directly, as the WebView would on navigation. status=200 is read as
        // paid.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "qqes://order/pay2-1?status=200");
        GamePage.idle();
        assertTrue(pay.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(afEvents().contains("Search"));

        // Closing the pay-way screen cancels the order.
        choice = openPayWays(page, "pay-2");
        buildPayWays(choice).findViewById(R.id.shunbdy_sdk_payway_iview_close).performClick();
        PayActivity cancelled = deliver(choice);
        assertTrue(cancelled.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // So does a pay-way screen that ends with no answer at all.
        choice = openPayWays(page, "pay-2b");
        // A cancelled result with no data ends PayActivity just like the close button does.
        shadowOf(payActivity).receiveResult(choice.intent, Activity.RESULT_CANCELED, null);
        GamePage.idle();
        assertTrue(payActivity.isFinishing());

        // Google (or OneStore) chosen there goes on to in-app pay with the same order.
        choice = openPayWays(page, "pay-3");
        grid = buildPayWays(choice).findViewById(R.id.shunbdy_sdk_payway_gridview);
        // Position 3 leads on to in-app pay, as the checks below show.
        PayActivity toStore = pick(choice, grid, 3);
        Intent next = shadowOf(toStore).getNextStartedActivity();
        assertEquals(Pay3Activity.class.getName(), next.getComponent().getClassName());
        // The order's cporder is carried over into the store pay.
        assertEquals("pay-3", ((PayParams) next.getParcelableExtra("payParams")).getCpOrder());
        assertTrue(toStore.isFinishing());
    }

    /**
     * Set by openPayWays and used by pick, deliver and the cancel step, so those steps act on the
     * latest pay.
     */
    private PayActivity payActivity;

    /** The page's pay call through the pay process dialog to PayActivity, which asks for a pay way. */
    private ShadowActivity.IntentForResult openPayWays(GamePage page, String cporder) throws Exception {
        // Started activities are recorded app-wide: drop the ones earlier steps left.
        shadowOf(page.activity).clearNextStartedActivities();
        page.call("pay", GamePage.order(cporder));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayProcessDialog);
        GamePage.waitUntil("forceappay answer", () -> shadowOf(page.activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(page.activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page.uid, serverRule.server().lastRequest("sdk/forceappay").field("uid"));
        payActivity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult choice = shadowOf(payActivity).getNextStartedActivityForResult();
        assertEquals(PayWayActivity.class.getName(), choice.intent.getComponent().getClassName());
        return choice;
    }

    /**
     * Set by the latest buildPayWays. deliver reads its result from it.
     */
    private Activity payWays;

    private Activity buildPayWays(ShadowActivity.IntentForResult choice) {
        payWays = Robolectric.buildActivity(PayWayActivity.class, choice.intent).setup().get();
        return payWays;
    }

    private PayActivity pick(ShadowActivity.IntentForResult choice, GridView grid, int position) {
        // Cleared so that any activity started after this pick is the one it caused.
        shadowOf(payActivity).clearNextStartedActivities();
        // Clicks with a freshly made item view, using the position as its id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return deliver(choice);
    }

    /** Hands the pay-way screen's result back to PayActivity. */
    private PayActivity deliver(ShadowActivity.IntentForResult choice) {
        // The pay-way screen must have finished itself before its result is handed on.
        assertTrue(payWays.isFinishing());
        // Forwards the result code and intent as the framework would on return.
        shadowOf(payActivity).receiveResult(choice.intent, shadowOf(payWays).getResultCode(),
                shadowOf(payWays).getResultIntent());
        GamePage.idle();
        return payActivity;
    }

    private static String afEvents() {
        StringBuilder names = new StringBuilder();
        for (AppsFlyerLib.RecordedEvent e : AppsFlyerLib.getRecordedEvents()) {
            // A trailing space follows each name, so callers check with contains.
            names.append(e.name).append(' ');
        }
        return names.toString();
    }
}
