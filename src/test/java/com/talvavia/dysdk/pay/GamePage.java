package com.talvavia.dysdk.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.telrono.jp.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.function.BooleanSupplier;

import gameserver.SdkServerStub;
import gameserver.ServerRule;
import meng52.BindingJs;
import meng52.MainActivity;

/**
 * The game page as the tests drive it: the app started, a player logged in through the login
 * screen, and the page's bridge calls (createClass meng52.Tools, then a method with one JSON string).
 */
final class GamePage {
    final MainActivity activity;
    final WebView webView;
    /** The token_string the page received at login. */
    String token;
    /** The account id the server gave the player. */
    String uid;
    private final BindingJs bridge;

    private GamePage(MainActivity activity) {
        this.activity = activity;
        this.webView = activity.findViewById(R.id.web_view);
        // This is the object the page calls, taken from the WebView's "BindingJs" interface.
        this.bridge = (BindingJs) shadowOf(webView).getJavascriptInterface("BindingJs");
        // createClass must come first so later method calls go to meng52.Tools.
        bridge.callWithBack("createClass", "meng52.Tools");
    }

    /** Starts the app against the server stand-in (SDK init done, nobody logged in). */
    static GamePage start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("init", () -> ShunbDySdk.getInstance().getInitResult().isSeccuss());
        return new GamePage(main);
    }

    /** The page's login call, then the login screen with an account the server knows. */
    void login(ServerRule server, String username, String pwd) throws Exception {
        // The account is added before login so the server accepts the credentials. Its uid is kept
        // for later request checks.
        uid = server.server().addAccount(username, pwd, "");
        // Started activities build up, so clearing them makes the next one the login screen that
        // this call starts.
        shadowOf(activity).clearNextStartedActivities();
        call("login", "");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no login screen", intent);
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.shunbdy_sdk_user_login_edit_username)).setText(username);
        ((EditText) login.findViewById(R.id.shunbdy_sdk_user_login_edit_password)).setText(pwd);
        login.findViewById(R.id.shunbdy_sdk_user_login_btn_login).performClick();
        // isLogin turns true only after the server's answer arrives on an OkHttp thread.
        waitUntil("login", () -> ShunbDySdk.getInstance().isLogin());
        // Runs the posted JavaScript call to the page so it can be read below.
        idle();
        // The page's fromAndroidCall("login", {token_string}).
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Takes the text between the first and last double quote and URL-decodes it. The result is
        // the JSON sent to the page, whose "prama" object holds token_string.
        String sent = URLDecoder.decode(js.substring(js.indexOf('"') + 1, js.lastIndexOf('"')), "utf-8");
        token = new JSONObject(sent).getJSONObject("prama").getString("token_string");
    }

    void call(String method, String json) {
        bridge.callWithBack(method, json);
        idle();
    }

    /** The page's savePlayerInfo (type 1), then waits for the server's answer that pay needs. */
    void saveRole() throws Exception {
        call("savePlayerInfo", player("1", 0));
        // Reads the private sdkServerId by reflection. It stays "-1" until the role upload is
        // answered.
        Field state = SdkCore.class.getDeclaredField("sdkServerId");
        state.setAccessible(true);
        waitUntil("role upload answer", () -> {
            try {
                return !"-1".equals(state.get(SdkCore.getInstance()));
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so it fails the test as an
                // AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    /** savePlayerInfo's JSON, as the page sends it. */
    String player(String type, int day) throws Exception {
        // Call this only after login: it sends the token that login stored.
        return new JSONObject().put("type", type).put("day", day).put("server_id", "7").put("server_name", "S7")
                .put("role_id", "r-42").put("role_name", "Hero").put("level", "3").put("vip", "1")
                .put("token", token).toString();
    }

    /** pay's JSON, as the page sends it. */
    static String order(String cporder) throws Exception {
        // The fee is a string, so no locale formatting applies to it here.
        return new JSONObject().put("cporder", cporder).put("goods_name", "Gem Pack").put("fee", "4.99")
                .put("ext", "x1").put("currency", "USD").toString();
    }

    /** How many requests the server stand-in got at the path. */
    static int count(ServerRule server, String path) {
        int n = 0;
        for (SdkServerStub.Request r : server.server().requests()) {
            // Paths must match exactly, so a different path is not counted.
            if (r.path.equals(path)) {
                n++;
            }
        }
        return n;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (server answers arrive on OkHttp threads). */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        // One 15 s limit covers the whole wait. The condition is checked before each idle.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            idle();
            Thread.sleep(10);
        }
    }
}
