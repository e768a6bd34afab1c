/*
 * Covers registration from the login screen's register button and one-key registration from its
 * visitor entry. On the register panel the username and password fields drop spaces as typed. The
 * register button is gated in order: first the terms box, then the local checks on repeat and
 * length, and only then a request. A good registration sends user/register, then user/login with
 * the same credentials, and the page hears of the login. One-key registration has the server make
 * a guest account, fills it into the login fields and shows it in a screenshot dialog. Saving asks
 * for storage through PermissionActivity, writes one file into DCIM, and the new account then logs
 * in.
 */
package com.talvavia.dysdk.ui.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.talvavia.dysdk.ui.dialog.ScreenshotDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import gameserver.SdkServerStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration on PhoneRegLayout and one-key registration from the login screen's visitor entry.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AccountScreens {

    @Test
    public void registrationChecksInputThenLogsInAndOneKeyRegistrationSavesScreenshot() throws Exception {
        startApp();
        LoginActivity login = openLoginFromGame();
        // Registration is a panel on the same LoginActivity; it replaces the login panel.
        tap(login, "shunbdy_sdk_user_login_btn_reg");
        assertTrue(shown(login, "shunbdy_sdk_user_reg_phone_root"));
        assertFalse(shown(login, "shunbdy_sdk_user_login_root"));
        // Typing a space: it is dropped and the next keys still land after the text.
        for (String field : new String[]{"shunbdy_sdk_user_reg_phone_edit_username", "shunbdy_sdk_user_reg_phone_edit_password"}) {
            EditText edit = (EditText) view(login, field);
            for (String key : new String[]{"a", "b", " ", "c"}) {
                // Each key is inserted at the selection end, as typing would; the space is dropped
                // and the cursor stays at the end, so "a","b"," ","c" gives "abc".
                edit.getText().insert(edit.getSelectionEnd(), key);
            }
            assertEquals("abc", edit.getText().toString());
        }

        type(login, "shunbdy_sdk_user_reg_phone_edit_username", "newbie");
        type(login, "shunbdy_sdk_user_reg_phone_edit_password", "abc123");
        // The repeat differs by one character, which is only caught once the terms are accepted.
        type(login, "shunbdy_sdk_user_reg_phone_edit_password_re", "abc124");
        // Terms not chosen: nothing is checked or sent.
        tap(login, "shunbdy_sdk_user_reg_phone_btn_reg");
        // Without the terms box, only the toast appears; the repeat check does not run, so its row
        // stays hidden.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(error(login, "shunbdy_sdk_user_reg_phone_error_input_password_re"));
        // Terms chosen, repeat differs.
        tap(login, "shunbdy_sdk_user_reg_cbox_agree");
        tap(login, "shunbdy_sdk_user_reg_phone_btn_reg");
        assertEquals("两次输入的密码不一致", error(login, "shunbdy_sdk_user_reg_phone_error_input_password_re"));
        // A failed local check sends no request.
        assertNull(serverRule.server().lastRequest("user/register"));
        // A too-short password, typed after a failed check: its message shows under the field, and
        // typing in the field hides it again.
        type(login, "shunbdy_sdk_user_reg_phone_edit_password", "abc");
        type(login, "shunbdy_sdk_user_reg_phone_edit_password_re", "abc");
        tap(login, "shunbdy_sdk_user_reg_phone_btn_reg");
        assertEquals("密码长度不能少于6位", error(login, "shunbdy_sdk_user_reg_phone_error_input_password"));
        assertNull(error(login, "shunbdy_sdk_user_reg_phone_error_input_password_re"));
        // A valid password in the field hides its error row without another tap.
        type(login, "shunbdy_sdk_user_reg_phone_edit_password", "abc123");
        assertNull(error(login, "shunbdy_sdk_user_reg_phone_error_input_password"));
        assertNull(serverRule.server().lastRequest("user/register"));

        type(login, "shunbdy_sdk_user_reg_phone_edit_password_re", "abc123");
        tap(login, "shunbdy_sdk_user_reg_phone_btn_reg");
        // Success closes the screen, which happens only after the server has answered.
        waitUntil(login::isFinishing);
        assertTrue("registration did not log in", login.isFinishing());
        // Registration is followed by a login request carrying the same username and password.
        assertEquals("newbie", serverRule.server().lastRequest("user/register").field("username"));
        SdkServerStub.Request loggedIn = serverRule.server().lastRequest("user/login");
        assertEquals("newbie", loggedIn.field("username"));
        assertEquals("abc123", loggedIn.field("pwd"));
        // The page receives a login call, as after a normal login.
        assertTrue(lastJs().contains("\"method\":\"login\""));

        // One-key registration: the server invents the account (the signed-in player first
        // switches account on the panel the login screen now shows).
        LoginActivity oneKey = openLoginFromGame();
        tap(oneKey, "shunbdy_sdk_switch_account_btn_switch_account");
        tap(oneKey, "shunbdy_sdk_user_login_tview_visitor");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ScreenshotDialog);
        Dialog shot = ShadowDialog.getLatestDialog();
        assertTrue(shot.isShowing());
        // The server-made credentials are put into the login fields, and the dialog must show the
        // same ones.
        String username = text(oneKey, "shunbdy_sdk_user_login_edit_username");
        String password = text(oneKey, "shunbdy_sdk_user_login_edit_password");
        // reg_type 3 marks the registration as one-key.
        assertEquals("3", serverRule.server().lastRequest("user/register").field("reg_type"));
        String shownText = ((TextView) shot.findViewById(id(oneKey, "shunbdy_sdk_screenshot_tview_content"))).getText().toString();
        // Guest usernames start with "guest"; the dialog shows both values after its labels.
        assertTrue(shownText, username.startsWith("guest") && shownText.contains("账号: " + username));
        assertTrue(shownText, !password.isEmpty() && shownText.contains("密码: " + password));

        // Saving asks for storage first; the player grants it and the screenshot is saved.
        shot.findViewById(id(oneKey, "shunbdy_sdk_screenshot_btn_screenshot")).performClick();
        idle();
        // Saving first starts PermissionActivity for a result from the login screen.
        Intent ask = shadowOf(oneKey).getNextStartedActivityForResult().intent;
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup();
        // The grant is made only after the permission screen is set up, so pausing and resuming it
        // is what lets it see the grant; it must then finish.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        permission.pause().resume();
        assertTrue(permission.get().isFinishing());
        // Hands the permission screen's result back to the login screen, which then saves the
        // screenshot.
        shadowOf(oneKey).receiveResult(ask, shadowOf(permission.get()).getResultCode(),
                shadowOf(permission.get()).getResultIntent());
        idle();
        assertEquals("账号信息截图已保存到相册", ShadowToast.getTextOfLatestToast());
        // Exactly one file, named with the screenshot_ prefix, is written to the public DCIM
        // folder.
        String[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).list();
        assertTrue(saved != null && saved.length == 1 && saved[0].startsWith("screenshot_"));

        // Closing the dialog logs the new account in.
        waitUntil(oneKey::isFinishing);
        assertTrue("one-key account did not log in", oneKey.isFinishing());
        // The login request carries the credentials the dialog showed.
        assertEquals(username, serverRule.server().lastRequest("user/login").field("username"));
        assertEquals(password, serverRule.server().lastRequest("user/login").field("pwd"));
    }
}
