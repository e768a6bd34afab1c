package com.talvavia.dysdk.ui.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.ui.activity.LoginActivity;

import gameserver.GameSession;
import gameserver.SdkServerStub;
import gameserver.ServerRule;
import meng52.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.function.BooleanSupplier;

/**
 * The login screen's Facebook, Google, Line, Twitter and Naver logins: the provider's screen (its
 * stand-in) answers, the SDK's server signs the account in, the token reaches the game page and the
 * screen closes; leaving the provider's screen ends as each path reports it.
 */
// ToastUtils drops a repeat of the same text within 2 s, so Line's cancel toast must not come just before Facebook's.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {
    /**
     * Each test gets the server stub, which records requests by path and the tokens it issued;
     * loggedIn reads both through server.server().
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The game activity whose web_view must receive the login call once a provider login succeeds.
     */
    private MainActivity main;
    /**
     * Built from the intent MainActivity started; press, id, string and loggedIn all work on this
     * instance.
     */
    private LoginActivity login;

    @Before
    public void openLoginScreen() throws Exception {
        // The SDK is a process-wide singleton: each test starts from a fresh init.
        SdkCore.getInstance().getInitResult().setStatus(InitResult.Status.UNINIT);
        // Only create() runs before the wait, so start and resume happen after init has reported
        // success.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).create();
        main = app.get();
        // waitFor returns quietly after 15 s, so an init that never succeeds surfaces as the
        // assertNotNull failure below.
        waitFor(() -> SdkCore.getInstance().getInitResult().isSeccuss());
        app.start().resume();
        Intent started;
        // Drains the started-activity queue until a LoginActivity intent turns up, skipping any
        // other starts; an empty queue gives null and ends the loop.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && !LoginActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("no login screen on start", started);
        // setup() takes the login screen through create, start and resume so its buttons are live
        // for performClick.
        login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    @Test
    public void facebook() throws Exception {
        // The first round answers with a cancel and expects the SDK's own cancel string as a
        // toast; a second press then completes the login.
        ShadowActivity.IntentForResult screen = press("shunbdy_sdk_user_login_view_facebook");
        shadowOf(login).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertEquals(string("shunbdy_sdk_msg_fail_login_cancel"), ShadowToast.getTextOfLatestToast());

        screen = press("shunbdy_sdk_user_login_view_facebook");
        // The OK result carries no data; the server call must still carry the user id and token of
        // whatever AccessToken is current afterwards.
        shadowOf(login).receiveResult(screen.intent, Activity.RESULT_OK, null);
        SdkServerStub.Request sent = loggedIn("login/facebook");
        assertEquals(AccessToken.getCurrentAccessToken().getUserId(), sent.field("userid"));
        assertEquals(AccessToken.getCurrentAccessToken().getToken(), sent.field("token"));
    }

    @Test
    public void google() throws Exception {
        ShadowActivity.IntentForResult screen = press("shunbdy_sdk_user_login_view_google");
        shadowOf(login).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        // Google's cancel path is checked against a literal text, not the string resource that
        // Facebook and Line use.
        assertEquals("用户取消登录", ShadowToast.getTextOfLatestToast());

        screen = press("shunbdy_sdk_user_login_view_google");
        // The id token is asked for the client id the server gave at init.
        assertEquals("client-" + SdkCore.getInstance().getInitResult().getAppId(),
                screen.intent.getStringExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID));
        // The sign-in intent is passed back as its own result data; of the token that reaches the
        // server, only the presence of a dot is checked.
        shadowOf(login).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
        assertTrue(loggedIn("login/google").field("token").contains("."));
    }

    @Test
    public void line() throws Exception {
        ShadowActivity.IntentForResult screen = press("shunbdy_sdk_user_login_view_line");
        shadowOf(login).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        assertEquals(string("shunbdy_sdk_msg_fail_login_cancel"), ShadowToast.getTextOfLatestToast());

        screen = press("shunbdy_sdk_user_login_view_line");
        // Line also gets its request intent back as data, and its server fields are userId and
        // token, cased unlike Facebook's userid.
        shadowOf(login).receiveResult(screen.intent, Activity.RESULT_OK, screen.intent);
        SdkServerStub.Request sent = loggedIn("login/line");
        assertEquals(SdkCore.getInstance().getLinePlugin().getUserId(), sent.field("userId"));
        assertEquals(SdkCore.getInstance().getLinePlugin().getCurrentAccessToken(), sent.field("token"));
    }

    @Test
    public void twitter() throws Exception {
        ShadowActivity.IntentForResult screen = press("shunbdy_sdk_user_login_view_twitter");
        // Twitter is answered with RESULT_CANCELED and no data, the same way as the others.
        shadowOf(login).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
        // Twitter reports leaving its screen as a failed authorization.
        assertEquals("Authorization failed, request was canceled.", ShadowToast.getTextOfLatestToast());

        screen = press("shunbdy_sdk_user_login_view_twitter");
        // The server call must carry both the token and the secret the Twitter plugin holds after
        // the OK result.
        shadowOf(login).receiveResult(screen.intent, Activity.RESULT_OK, null);
        SdkServerStub.Request sent = loggedIn("login/twitter");
        assertEquals(SdkCore.getInstance().getTwitterPlugin().getAccessToken(), sent.field("token"));
        assertEquals(SdkCore.getInstance().getTwitterPlugin().getSecret(), sent.field("secret"));
    }

    @Test
    public void naverWebLogin() throws Exception {
        // The view name has a double underscore, unlike the other providers' buttons; the click
        // opens a dialog rather than an activity.
        login.findViewById(id("shunbdy_sdk_user_login__view_naver")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = dialog.findViewById(id("shunbdy_sdk_dialog_naver_web_login_webview"));
        // The dialog's login page must carry the app id from init as gameid.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("gameid=" + SdkCore.getInstance().getInitResult().getAppId()));
        assertTrue("the dialog lays itself out without end", GameSession.settles());

        // The token is "nv" plus the hex of nanoTime, so the server request matched below cannot
        // be left over from another test.
        String oauthToken = "nv" + Long.toHexString(System.nanoTime());
        // A true return means the client consumed the qqy link itself; it must then dismiss the
        // dialog and send the token to user/GetByOauthToken.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qqy://gdk/oauth/token/" + oauthToken + "/"));
        assertFalse(dialog.isShowing());
        assertEquals(oauthToken, loggedIn("user/GetByOauthToken").field("token"));
    }

    @Test
    public void naverWebLoginTokenWithoutTrailingSlash() throws Exception {
        login.findViewById(id("shunbdy_sdk_user_login__view_naver")).performClick();
        WebView page = ShadowDialog.getLatestDialog().findViewById(id("shunbdy_sdk_dialog_naver_web_login_webview"));
        String oauthToken = "nv" + Long.toHexString(System.nanoTime());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qqy://gdk/oauth/token/" + oauthToken));
        assertEquals(oauthToken, loggedIn("user/GetByOauthToken").field("token"));
    }

    /** Presses a provider's button on the login screen and returns the provider screen it opened. */
    private ShadowActivity.IntentForResult press(String viewName) {
        login.findViewById(id(viewName)).performClick();
        // Runs posted main-looper work so a start issued from a posted task is recorded before the
        // queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the oldest pending for-result start, so each press consumes exactly the screen its
        // own click opened.
        ShadowActivity.IntentForResult screen = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("no provider screen opened by " + viewName, screen);
        return screen;
    }

    /**
     * Waits for the login to end, then checks what the game sees: a signed-in account whose token the
     * server issued, that token sent to the page, the login screen closed. Returns the server call.
     */
    private SdkServerStub.Request loggedIn(String path) throws Exception {
        // Stops waiting at success or at finish, whichever comes first; a failed login that closes
        // the screen still reaches the assertion below, which fails with the SDK's error message.
        waitFor(() -> SdkCore.getInstance().getLoginResult().isSeccuss() || login.isFinishing());
        String token = SdkCore.getInstance().getLoginResult().getToken();
        assertTrue(SdkCore.getInstance().getLoginResult().getErrorMsg(), SdkCore.getInstance().getLoginResult().isSeccuss());
        // The token must be one the server stub issued, not one made on the device.
        assertTrue(server.server().knowsToken(token));
        assertTrue(login.isFinishing());
        WebView game = main.findViewById(main.getResources().getIdentifier("web_view", "id", main.getPackageName()));
        String js = shadowOf(game).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:fromAndroidCall(\""));
        // 28 is the length of the prefix javascript:fromAndroidCall(" and the last two characters
        // are the closing quote and parenthesis. For javascript:fromAndroidCall("%7B...%7D") this
        // leaves %7B...%7D, which is URL-decoded and parsed as JSON.
        JSONObject call = new JSONObject(URLDecoder.decode(js.substring(28, js.length() - 2), "utf-8"));
        assertEquals("login", call.getString("method"));
        // The object key is spelled "prama" as the page expects it.
        assertEquals(token, call.getJSONObject("prama").getString("token_string"));
        // lastRequest gives the latest recorded call to that path, or null if none was made.
        assertNotNull(path + " not called", server.server().lastRequest(path));
        return server.server().lastRequest(path);
    }

    private int id(String name) {
        // getIdentifier returns 0 for an unknown name; findViewById then gives null and the
        // caller's performClick throws.
        return login.getResources().getIdentifier(name, "id", login.getPackageName());
    }

    private String string(String name) {
        return login.getString(login.getResources().getIdentifier(name, "string", login.getPackageName()));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 15 000 ms from now; the loop ends silently at the deadline and leaves failing to the
        // caller's assertions.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // Each pass runs queued main-looper work so results posted from background threads get
            // delivered; the 10 ms sleep gives those threads time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle flushes whatever the final callbacks posted, on success and on timeout
        // alike.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
