/*
 * Each test starts MainActivity against the server that ServerRule runs and waits until SDK init
 * has answered, whether it succeeded or failed. It then takes the BindingJs object registered on
 * the WebView and calls createClass with meng52.Tools before any other method is called. Each
 * callWithBack then either produces an answer, which RunningApp.lastPageCall decodes from the last
 * JavaScript the WebView evaluated, or starts an activity, reloads the page or shows a dialog,
 * which the tests read from Robolectric shadows.
 */
package meng52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.talvavia.dysdk.ui.activity.LoginActivity;

import gameserver.ServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 2: the game page calls meng52.Tools through the BindingJs bridge (createClass, then a method
 * name with its argument) and gets answers through fromAndroidCall.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * The rule starts the server and sets the API URL property before startApp runs, then stops it
     * after each test.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private MainActivity activity;
    private BindingJs page;

    @Before
    public void startApp() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // initAnswered also accepts a failed init, so the bridge calls below do not depend on init
        // succeeding.
        RunningApp.waitFor(RunningApp::initAnswered);
        // The object the page reaches as window.BindingJs.
        page = (BindingJs) shadowOf(RunningApp.web(activity)).getJavascriptInterface("BindingJs");
        // Method names in the later callWithBack calls only reach Tools after this call.
        page.callWithBack("createClass", "meng52.Tools");
    }

    @Test
    public void pageQuestionsAreAnsweredThroughFromAndroidCall() throws Exception {
        // Setting ANDROID_ID first gives the answer a known value to compare with.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2e9a0c41d7b3e8");
        page.callWithBack("getPhoneID", "{}");
        // lastPageCall sees only the most recently evaluated script, so each check has to follow
        // its own call.
        JSONObject answer = RunningApp.lastPageCall(activity);
        assertEquals("getPhoneID", answer.getString("method"));
        assertEquals("5f2e9a0c41d7b3e8", answer.getString("prama"));
        // Without the phone-state right the device id call throws; the page still gets the Android id.
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setReadPhoneStatePermission(false);
        page.callWithBack("getPhoneID", "{}");
        assertEquals("5f2e9a0c41d7b3e8", RunningApp.lastPageCall(activity).getString("prama"));

        page.callWithBack("force_update_check", "{}");
        answer = RunningApp.lastPageCall(activity);
        assertEquals("force_update_check", answer.getString("method"));
        // android:versionCode of the manifest
        assertEquals("1", answer.getString("prama"));
    }

    @Test
    public void loginOpensTheLoginScreenAndLogoutReloadsThePage() {
        page.callWithBack("login", "{}");
        // Running the queued main-looper tasks lets any posted work record the started activity
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        page.callWithBack("logout", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one reload: a single logout call reloads the page once.
        assertEquals(1, shadowOf(RunningApp.web(activity)).getReloadInvocations());
    }

    @Test
    public void forceUpdateLinkShowsDialogWhoseButtonOpensTheDownload() {
        // title, msg and btn_ok fill the dialog, and url is where its button leads.
        page.callWithBack("force_update_link",
                "{\"url\":\"https://cdn.example/app/latest.apk\",\"title\":\"新版本\",\"msg\":\"请更新\",\"btn_ok\":\"更新\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // texts joins the visible texts in screen order, so this also checks that the title,
        // message and button appear in that order.
        assertEquals("新版本 | 请更新 | 更新", RunningApp.texts(dialog.getWindow().getDecorView()));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dismissal and the startActivity that the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cdn.example/app/latest.apk", browser.getDataString());
    }
}
