package com.talvavia.dysdk.ui.share;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import gameserver.GameSession;

import meng52.MainActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * The game started as a player starts it and signed in on the login screen with an account the
 * server stand-in knows.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static MainActivity start(String username, String password) throws InterruptedException {
        MainActivity main = GameSession.logIn(username, password).main.get();
        // Cleared so started() in the tests does not match screens the login flow opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Waits for the next screen the app starts that matches, passing over the others. */
    public static Intent started(String what, Predicate<Intent> wanted) throws InterruptedException {
        // An array, since the lambda can only capture an effectively final holder.
        Intent[] found = new Intent[1];
        waitFor(what, () -> {
            Intent next;
            // Each intent taken from the queue is consumed, so non-matching ones are dropped. The
            // loop stops at the first match or an empty queue, and the wait polls again.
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
        // Compared by full class name; intents without a component never match.
        return started(screen.getSimpleName(), i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(screen.getName()));
    }

    /** The next started intent with the given action. */
    public static Intent started(String action) throws InterruptedException {
        return started(action, i -> action.equals(i.getAction()));
    }

    /** Idles the main looper until the condition holds, for at most 15 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        GameSession.waitFor(what, done);
    }
}
