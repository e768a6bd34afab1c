/*
 * Walks the three recovery steps on one LoginActivity, switching panels by visibility. Step 1
 * sends username and email and waits for step 2. Step 2 checks a wrong code, an empty code and
 * then the emailed one. Step 3 sets the new password and returns to the login panel with it filled
 * in. The old password is then refused with the wrong-password row, and only the new one closes
 * the screen.
 */
package com.talvavia.dysdk.ui.account;

import android.view.View;

import com.talvavia.dysdk.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import gameserver.GameSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Password recovery on FindPswLayout: username and email, the emailed code, the new password; then
 * only the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest extends AccountScreens {

    @Test
    public void resetByEmailCodeThenOnlyTheNewPasswordLogsIn() throws Exception {
        // An email is stored with the account because step 1 matches it.
        serverRule.server().addAccount("player01", "secret01", "p@example.com");
        startApp();
        LoginActivity login = openLoginFromGame();
        // Recovery opens as another panel on the same LoginActivity, not as a new screen.
        tap(login, "shunbdy_sdk_user_login_tview_findpsw");
        assertTrue(shown(login, "shunbdy_sdk_user_findpsw_root"));
        assertTrue(shown(login, "shunbdy_sdk_user_findpsw_layout_step1"));

        type(login, "shunbdy_sdk_user_findpsw_step1_username", "player01");
        type(login, "shunbdy_sdk_user_findpsw_step1_edit_email", "p@example.com");
        tap(login, "shunbdy_sdk_user_findpsw_step1_btn_next");
        waitUntil(() -> shown(login, "shunbdy_sdk_user_findpsw_layout_step2"));
        assertTrue("code not sent", shown(login, "shunbdy_sdk_user_findpsw_layout_step2"));
        // The code the server recorded as emailed; null would mean no code was sent.
        String code = serverRule.server().lastEmailCode();
        assertNotNull(code);

        // A wrong code keeps the player on step 2 with the server's message.
        type(login, "shunbdy_sdk_user_findpsw_step2_edit_verify_code", code.equals("000000") ? "111111" : "000000");
        tap(login, "shunbdy_sdk_user_findpsw_step2_btn_verify");
        // The refusal arrives as the server's own text in a toast, read once the answer is
        // handled.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("verification code is wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(login, "shunbdy_sdk_user_findpsw_layout_step2"));
        // An empty code shows the check's message on the panel, which then settles with the step
        // track still filled halfway.
        type(login, "shunbdy_sdk_user_findpsw_step2_edit_verify_code", "");
        // Clicks without idling; the panel is then run until GameSession.settles reports true
        // before its state is read.
        view(login, "shunbdy_sdk_user_findpsw_step2_btn_verify").performClick();
        assertTrue("the panel lays itself out without end", GameSession.settles());
        assertEquals("请输入验证码", error(login, "shunbdy_sdk_user_findpsw_step2_error_verify_code"));
        View track = view(login, "shunbdy_sdk_user_findpsw_tview_step");
        // The step track fills half its parent, for example 300 for a parent 600 wide; odd widths
        // round down.
        assertEquals(((View) track.getParent()).getWidth() / 2, track.getWidth());

        // With the emailed code, step 3 appears.
        type(login, "shunbdy_sdk_user_findpsw_step2_edit_verify_code", code);
        tap(login, "shunbdy_sdk_user_findpsw_step2_btn_verify");
        waitUntil(() -> shown(login, "shunbdy_sdk_user_findpsw_layout_step3"));
        assertTrue("code not accepted", shown(login, "shunbdy_sdk_user_findpsw_layout_step3"));
        type(login, "shunbdy_sdk_user_findpsw_step3_edit_password", "newpass1");
        type(login, "shunbdy_sdk_user_findpsw_step3_edit_password_re", "newpass1");
        tap(login, "shunbdy_sdk_user_findpsw_step3_btn_complete");
        // Finishing step 3 returns to the login panel, which is what the test waits for.
        waitUntil(() -> shown(login, "shunbdy_sdk_user_login_root"));
        // Back on the login panel with the new credentials filled in.
        assertTrue(shown(login, "shunbdy_sdk_user_login_root"));
        assertEquals("player01", text(login, "shunbdy_sdk_user_login_edit_username"));
        assertEquals("newpass1", text(login, "shunbdy_sdk_user_login_edit_password"));

        // The old password now gets the wrong-password row.
        type(login, "shunbdy_sdk_user_login_edit_password", "secret01");
        tap(login, "shunbdy_sdk_user_login_btn_login");
        waitUntil(() -> error(login, "shunbdy_sdk_login_view_error_input_password") != null);
        assertEquals("密码错误", error(login, "shunbdy_sdk_login_view_error_input_password"));

        // Only the new password closes the screen.
        type(login, "shunbdy_sdk_user_login_edit_password", "newpass1");
        tap(login, "shunbdy_sdk_user_login_btn_login");
        waitUntil(login::isFinishing);
        assertTrue("new password refused", login.isFinishing());
    }
}
