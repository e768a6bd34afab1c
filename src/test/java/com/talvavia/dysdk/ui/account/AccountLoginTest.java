/*
 * Logs in on the LoginActivity the game page opens through the bridge. Empty fields are refused
 * before any request. Server code 1008 marks the username row and code 1009 marks the password
 * row, and the screen stays open. A good login closes the screen, sets the SDK's login state,
 * sends the token to the page in a fromAndroidCall script and shows the float view.
 */
package com.talvavia.dysdk.ui.account;

import android.view.View;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Account login on the screen the game opens: the input checks, the server's 1008 / 1009 answers,
 * and a successful login reaching the game page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest extends AccountScreens {
    /**
     * Ids of the error rows that error() reads; a hidden row reads as null.
     */
    private static final String USERNAME_ERROR = "shunbdy_sdk_login_view_error_input_username";
    private static final String PASSWORD_ERROR = "shunbdy_sdk_login_view_error_input_password";

    /**
     * tap idles the main looper, so local checks have run on return; server answers still need
     * waitUntil.
     */
    private void logIn(LoginActivity login, String username, String password) {
        type(login, "shunbdy_sdk_user_login_edit_username", username);
        type(login, "shunbdy_sdk_user_login_edit_password", password);
        tap(login, "shunbdy_sdk_user_login_btn_login");
    }

    @Test
    public void loginChecksInputAndServerErrorsThenGameGetsToken() throws Exception {
        // The account the stand-alone server knows, used by both the wrong-password case and the
        // good login.
        serverRule.server().addAccount("player01", "secret01", "p@example.com");
        startApp();
        // Hidden before login; the last assertion checks it becomes visible.
        View floatView = view(main, "demo_floatview");
        assertEquals(View.GONE, floatView.getVisibility());
        LoginActivity login = openLoginFromGame();
        assertTrue(shown(login, "shunbdy_sdk_user_login_root"));

        // Empty username and password: both messages, no server call.
        logIn(login, "", " ");
        assertEquals("请输入账号", error(login, USERNAME_ERROR));
        assertEquals("请输入密码", error(login, PASSWORD_ERROR));
        assertNull(serverRule.server().lastRequest("user/login"));

        // Unknown user (1008) and wrong password (1009): the matching row, the screen stays.
        logIn(login, "nobody", "secret01");
        // The answer is handled on the main looper later, so the test idles until the row appears.
        waitUntil(() -> error(login, USERNAME_ERROR) != null);
        assertEquals("账号不存在", error(login, USERNAME_ERROR));
        // Each server error fills only its own row; the other stays hidden.
        assertNull(error(login, PASSWORD_ERROR));
        logIn(login, "player01", "wrong1");
        waitUntil(() -> error(login, PASSWORD_ERROR) != null);
        assertEquals("密码错误", error(login, PASSWORD_ERROR));
        assertNull(error(login, USERNAME_ERROR));
        assertFalse(login.isFinishing());
        assertFalse(ShunbDySdk.getInstance().isLogin());
        // Nothing about login may have reached the page after the failures.
        assertFalse(lastJs().contains("\"login\""));

        // Success: the screen closes, the page gets the token, the float view shows.
        logIn(login, "player01", "secret01");
        waitUntil(login::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(ShunbDySdk.getInstance().isLogin());
        String js = lastJs();
        // The script must be exactly fromAndroidCall("…") around a JSON object.
        assertTrue(js, js.startsWith("javascript:fromAndroidCall(\"") && js.endsWith("\")"));
        // Cuts the prefix and the closing two characters, the quote and the bracket, leaving only
        // the JSON text.
        JSONObject call = new JSONObject(js.substring("javascript:fromAndroidCall(\"".length(), js.length() - 2));
        assertEquals("login", call.getString("method"));
        // The token sits under the key prama as the page receives it.
        String token = call.getJSONObject("prama").getString("token_string");
        assertEquals(ShunbDySdk.getInstance().getLoginResult().getToken(), token);
        // The token must be one the server issued, not just one the SDK holds.
        assertTrue("token unknown to the server", serverRule.server().knowsToken(token));
        assertEquals(View.VISIBLE, floatView.getVisibility());
    }
}
