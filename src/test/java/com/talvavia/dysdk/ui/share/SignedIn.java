package com.talvavia.dysdk.ui.share;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.ui.activity.LoginActivity;
import com.telrono.jp.R;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import meng52.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The game started as a player starts it and signed in on the login screen with an account the
 * server stand-in knows.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static MainActivity start(String username, String password) throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("SDK init", () -> ShunbDySdk.getInstance().getInitResult().getStatus() == InitResult.Status.SECCUSS);
        // Back in front after init: onStart opens the login screen.
        main.pause().stop().restart().resume();
        Intent loginIntent = started(LoginActivity.class);
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) screen.findViewById(R.id.shunbdy_sdk_user_login_edit_username)).setText(username);
        ((EditText) screen.findViewById(R.id.shunbdy_sdk_user_login_edit_password)).setText(password);
        screen.findViewById(R.id.shunbdy_sdk_user_login_btn_login).performClick();
        waitFor("login", () -> ShunbDySdk.getInstance().isLogin());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main.get();
    }

    /** Waits for the next screen the app starts that matches, passing over the others. */
    public static Intent started(String what, Predicate<Intent> wanted) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(what, () -> {
            Intent next;
            while (found[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                found[0] = wanted.test(next) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The next started screen of the given class. */
    public static Intent started(Class<?> screen) throws InterruptedException {
        return started(screen.getSimpleName(), i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(screen.getName()));
    }

    /** The next started intent with the given action. */
    public static Intent started(String action) throws InterruptedException {
        return started(action, i -> action.equals(i.getAction()));
    }

    /** Idles the main looper until the condition holds, for at most 15 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what + " did not happen", done.getAsBoolean());
    }
}
