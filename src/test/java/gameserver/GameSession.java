package gameserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.talvavia.dysdk.ui.activity.UserActivity;
import com.telrono.jp.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import meng52.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The game as a player starts it: MainActivity against the server stand-in, then its login screen. */
public final class GameSession {
    public final ActivityController<MainActivity> main;
    public final LoginActivity loginScreen;

    private GameSession(ActivityController<MainActivity> main, LoginActivity loginScreen) {
        this.main = main;
        this.loginScreen = loginScreen;
    }

    /** Starts MainActivity, waits for the SDK init, and opens the login screen its onStart asks for. */
    public static GameSession openLoginScreen() throws InterruptedException {
        // setup() runs onStart before init has answered, so nothing is started yet.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("SDK init", () -> ShunbDySdk.getInstance().getInitResult().getStatus() == InitResult.Status.SECCUSS);
        // onStart opens the login screen only after init has succeeded, so the activity is cycled
        // back through onStart after the wait.
        main.pause().stop().restart().resume();
        Intent loginIntent = shadowOf(main.get()).getNextStartedActivity();
        return new GameSession(main, Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get());
    }

    /** Logs in with an account the server stand-in knows, as typed on the login screen. */
    public static GameSession logIn(String username, String password) throws InterruptedException {
        GameSession game = openLoginScreen();
        ((EditText) game.loginScreen.findViewById(R.id.shunbdy_sdk_user_login_edit_username)).setText(username);
        ((EditText) game.loginScreen.findViewById(R.id.shunbdy_sdk_user_login_edit_password)).setText(password);
        game.loginScreen.findViewById(R.id.shunbdy_sdk_user_login_btn_login).performClick();
        waitFor("login", () -> ShunbDySdk.getInstance().isLogin());
        return game;
    }

    /** Taps the float view over the game and opens the user centre it starts. */
    public UserActivity openUserCentre() {
        // The float view sits in MainActivity's own layout and has to be visible before its icon
        // can be tapped.
        View floatView = main.get().findViewById(R.id.demo_floatview);
        assertEquals(View.VISIBLE, floatView.getVisibility());
        floatView.findViewById(R.id.shunbdy_sdk_floatview_view_icon).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UserActivity.class, next).setup().get();
    }

    /**
     * Fails the test, naming what, if the condition does not hold within 15 s.
     */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        // Running the main looper each pass delivers callbacks posted from network threads; the
        // sleep gives those threads time to post.
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        // Checks once more after the deadline, so a condition met on the last pass still passes.
        assertTrue(what + " did not happen", done.getAsBoolean());
    }

    /**
     * Runs only main-looper tasks that are already due; the clock does not move.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock on by millis and runs the delayed tasks that fall due in that time.
     */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Whether the main looper runs dry within a bounded number of tasks, as a settled screen does. */
    public static boolean settles() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The cap of 200 stops tasks that keep reposting themselves from hanging the test; such a
        // looper gives false.
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        return looper.isIdle();
    }
}
