package com.talvavia.dysdk.ui.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.facebook.AccessToken;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.activity.UserActivity;
import com.telrono.jp.R;

import gameserver.GameSession;
import gameserver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: logout from the user centre's page. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void logoutLinkSignsOutAndReloadsTheGame() throws Exception {
        server.server().addAccount("player2", "secret2", "");
        GameSession game = GameSession.logIn("player2", "secret2");
        // A token valid for one more minute, so its being null afterwards can only come from the
        // logout.
        AccessToken.setCurrentAccessToken(new AccessToken("EAAfb", "fb-user", System.currentTimeMillis() + 60000));
        WebView gamePage = game.main.get().findViewById(R.id.web_view);
        // The count is taken here so the check below needs exactly one more reload, whatever
        // reloads came before.
        int reloads = shadowOf(gamePage).getReloadInvocations();

        UserActivity centre = game.openUserCentre();
        WebView page = centre.findViewById(R.id.shunbdy_sdk_user_webview_center);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qqy://gdk/fwindow/loginout/"));

        assertTrue(centre.isFinishing());
        assertFalse(ShunbDySdk.getInstance().isLogin());
        assertEquals(LoginResult.Status.LOGOUT, ShunbDySdk.getInstance().getLoginResult().getStatus());
        assertNull("Facebook session kept", AccessToken.getCurrentAccessToken());
        // Tools' logout listener reloads the game page, which asks for a login itself.
        assertEquals(reloads + 1, shadowOf(gamePage).getReloadInvocations());
        // No login screen comes from the user centre itself.
        assertNull(shadowOf(centre).getNextStartedActivity());
    }
}
