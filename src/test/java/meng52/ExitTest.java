/*
 * Logs a player in through the page's login call and then presses back twice. Each back press
 * starts LoginActivity with the exitLogin extra, which shows the exit panel instead of the login
 * form. The first time, "continue" finishes only that screen and the player stays logged in. The
 * second time, "quit" runs while ExitTrap is installed, so System.exit(0) becomes a
 * SecurityException the test catches. The test then checks that the screen finished, the process
 * was killed and the player was logged out.
 */
package meng52;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.telrono.jp.R;

import gameserver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

/**
 * Job 3: the back button opens the exit screen; "continue" closes it, "quit" reaches the exit
 * listener and ends the process with System.exit(0), which the test traps.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void backOpensExitScreenContinueClosesItQuitExits() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RunningApp.waitFor(RunningApp::initAnswered);
        // The login needs init to have succeeded, because the page's login call goes through the
        // SDK.
        logIn(activity);

        LoginActivity exit = openExitScreen(activity);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.shunbdy_sdk_user_exit).getVisibility());
        // The exitLogin extra makes LoginActivity show its exit panel and hide the login form.
        assertEquals(View.GONE, exit.findViewById(R.id.shunbdy_sdk_user_login_root).getVisibility());
        exit.findViewById(R.id.shunbdy_sdk_user_exit_btn_continue_game).performClick();
        assertTrue(exit.isFinishing());
        // "Continue" must leave the game activity running, not just close the exit screen.
        assertFalse(activity.isFinishing());
        assertTrue(ShunbDySdk.getInstance().isLogin());

        exit = openExitScreen(activity);
        // The previous manager is restored in the finally block, so System.exit behaves normally
        // again once this block ends.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new ExitTrap());
        try {
            // The click runs the exit listener synchronously, so the trap's exception comes out of
            // performClick, and fail is reached only if no exit happened.
            exit.findViewById(R.id.shunbdy_sdk_user_exit_btn_quit).performClick();
            fail("quit did not end the process");
        } catch (SecurityException e) {
            // The message carries the status passed to System.exit, so this checks the exit code
            // was 0.
            assertEquals("System.exit(0)", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(exit.isFinishing());
        // ShadowProcess records a killProcess call on the app's own pid.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(ShunbDySdk.getInstance().isLogin());
    }

    /** Logs in on the login screen the page's login call opens, with an account the server knows. */
    private void logIn(MainActivity activity) throws Exception {
        // The account has to be known to the server before the login button is pressed, or the
        // login request would not succeed.
        server.server().addAccount("player01", "secret01", "");
        BindingJs page = (BindingJs) shadowOf(RunningApp.web(activity)).getJavascriptInterface("BindingJs");
        page.callWithBack("createClass", "meng52.Tools");
        page.callWithBack("login", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // The page's login call started this LoginActivity, and it is built from the recorded
        // intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.shunbdy_sdk_user_login_edit_username)).setText("player01");
        ((EditText) login.findViewById(R.id.shunbdy_sdk_user_login_edit_password)).setText("secret01");
        login.findViewById(R.id.shunbdy_sdk_user_login_btn_login).performClick();
        // waitFor returns quietly at its 15 s deadline, so the assertion below turns a timeout
        // into a test failure.
        RunningApp.waitFor(() -> ShunbDySdk.getInstance().isLogin());
        assertTrue(ShunbDySdk.getInstance().isLogin());
    }

    private static LoginActivity openExitScreen(MainActivity activity) {
        // Back does not finish MainActivity; it starts the exit screen, whose intent is read next.
        activity.onBackPressed();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("exitLogin", false));
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Turns System.exit into an exception the test can catch; allows everything else. */
    private static final class ExitTrap extends SecurityManager {
        /**
         * Leaving this empty allows every other permission check, including the one made when the
         * finally block puts the previous manager back.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            // The status is put in the message so the caller can check which exit code was
            // requested.
            throw new SecurityException("System.exit(" + status + ")");
        }
    }
}
