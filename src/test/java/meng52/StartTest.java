/*
 * Drives MainActivity through one start and checks, in order, what a player sees first. These are
 * the game URL the WebView loaded, the game_cache directory, the init progress dialog, and that no
 * activity starts while init is still waiting for the server. Once init has answered, it checks
 * that init succeeded, that the dialog closed and that the manifest's game id reached the server.
 * It then brings the activity to the front again, and onStart opens LoginActivity.
 */
package meng52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.telrono.jp.R;

import gameserver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Job 1: the app starts, loads the game page, starts the cache, inits the SDK against the server and,
 * once init has succeeded, onStart opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void startLoadsGameInitsSdkAndOpensLoginOnStart() throws Exception {
        // setup runs create, start and resume before the server can answer, so this first onStart
        // sees init still pending.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();

        String url = shadowOf(RunningApp.web(activity)).getLastLoadedUrl();
        // Only the prefix and suffix are checked, because the value after v= is not pinned.
        assertTrue(url, url.startsWith("http://cdn.example/static/h5/sgqmzz.html?v="));
        assertTrue(url, url.endsWith("&lanstr=en&plocal=US&andd=1"));
        // The cache directory under the files dir shows that the game cache was started.
        assertTrue(new File(activity.getFilesDir(), "game_cache").isDirectory());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.shunbdy_sdk_tips_initing), RunningApp.texts(progress.getWindow().getDecorView()));
        // onStart ran while init was still waiting for the server.
        assertNull(shadowOf(activity).getNextStartedActivity());

        RunningApp.waitFor(RunningApp::initAnswered);
        // The init error message is used as the failure text, so a failed init shows why it
        // failed.
        assertTrue(ShunbDySdk.getInstance().getInitResult().getErrorMsg(), ShunbDySdk.getInstance().getInitResult().isSeccuss());
        // Init being answered also closes the progress dialog.
        assertFalse(progress.isShowing());
        // The ids from the manifest's meta-data reached the server.
        assertEquals("1001", server.server().lastRequest("sdk/sdkinit").field("cpgameid"));

        // Restarting runs onStart again, now after init has succeeded, which is when it starts the
        // login screen.
        app.pause().stop().restart().resume();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertNotNull("onStart opened no screen", login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
