package com.talvavia.dysdk.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.LoginActivity;

import org.junit.Rule;
import org.robolectric.Robolectric;

import java.net.URLDecoder;
import java.util.function.BooleanSupplier;

import gameserver.ServerRule;
import meng52.BindingJs;
import meng52.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a player would: starts MainActivity against the server stand-in, lets the game
 * page ask for the login screen through the bridge, and types and taps on that screen.
 */
abstract class AccountScreens {
    @Rule
    public ServerRule serverRule = new ServerRule();

    MainActivity main;

    /** Starts the app and waits for the SDK init to succeed against the server stand-in. */
    void startApp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitUntil returns quietly when its time runs out, so success is asserted again on the
        // next line.
        waitUntil(() -> ShunbDySdk.getInstance().getInitResult().isSeccuss());
        assertTrue("init failed", ShunbDySdk.getInstance().getInitResult().isSeccuss());
    }

    /** The game page calls Tools.login through the bridge; the screen the SDK starts is opened. */
    LoginActivity openLoginFromGame() {
        callFromPage("login");
        return openStartedLogin();
    }

    /** A bridge call of the game page: createClass meng52.Tools, then the method. */
    void callFromPage(String method) {
        BindingJs bridge = (BindingJs) shadowOf(web()).getJavascriptInterface("BindingJs");
        // createClass has to come before the method call. The bridge then calls the method on that
        // class.
        bridge.callWithBack("createClass", "meng52.Tools");
        bridge.callWithBack(method, "");
        // The loop is idled so that the activity the SDK starts is recorded before anyone reads
        // it.
        idle();
    }

    LoginActivity openStartedLogin() {
        // Reading an intent consumes it. A second read returns the next intent, or null.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("no login screen started", started);
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    WebView web() {
        return main.findViewById(id(main, "web_view"));
    }

    /** The JS last sent to the page, decoded from fromAndroidCall("..."). */
    String lastJs() throws Exception {
        String js = shadowOf(web()).getLastEvaluatedJavascript();
        // Null becomes "" so that callers can run contains on it. The payload is decoded because
        // the page call sends it URL-encoded.
        return js == null ? "" : URLDecoder.decode(js, "utf-8");
    }

    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    static View view(Activity a, String name) {
        return a.findViewById(id(a, name));
    }

    static void type(Activity a, String name, String text) {
        ((EditText) view(a, name)).setText(text);
    }

    static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    static boolean checked(Activity a, String name) {
        return ((CheckBox) view(a, name)).isChecked();
    }

    static void tap(Activity a, String name) {
        // The click is followed by an idle so that work posted from the click handler runs before
        // any assertion.
        view(a, name).performClick();
        idle();
    }

    static boolean shown(Activity a, String name) {
        return view(a, name).getVisibility() == View.VISIBLE;
    }

    /** The message of an error row, or null while the row or its box is hidden. */
    static String error(Activity a, String row) {
        LinearLayout layout = (LinearLayout) view(a, row);
        // isShown also checks the parents, so a hidden row or a hidden panel gives null. The
        // message is the row's second child.
        return layout.isShown() ? ((TextView) layout.getChildAt(1)).getText().toString() : null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the server's answer has been handled (bounded). */
    static void waitUntil(BooleanSupplier condition) throws Exception {
        // Polling stops after 15000 ms, and timing out is not a failure by itself. The 10 ms sleep
        // gives the server thread time to answer.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        // One last idle handles any result that was posted just as the condition became true.
        idle();
    }
}
