package meng52;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.ui.activity.LoginActivity;

import gameserver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app (MainActivity, its manifest, resources and assets) under Robolectric with the SDK
 * server stand-in running, and prints what a person sees. Not a test: run it on its own with
 * {@code mvn -B -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        show("game page", shadowOf(RunningApp.web(activity)).getLastLoadedUrl());
        Dialog progress = ShadowDialog.getLatestDialog();
        // getLatestDialog is null if no dialog was shown, which prints as "(none)".
        show("init dialog", progress == null ? "(none)" : RunningApp.texts(progress.getWindow().getDecorView()));

        // This wait does not fail on timeout, so the status printed next may still be pending.
        RunningApp.waitFor(RunningApp::initAnswered);
        InitResult init = ShunbDySdk.getInstance().getInitResult();
        // The dialog may be null, so isShowing is asked only when one exists.
        show("init result", init.getStatus().desc() + " (" + init.getErrorMsg() + "), dialog "
                + (progress != null && progress.isShowing() ? "still open" : "closed")
                + (ShadowToast.getLatestToast() == null ? "" : ", toast: " + ShadowToast.getTextOfLatestToast()));

        // The app comes to the front again: onStart opens the login screen now that init has succeeded.
        app.pause().stop().restart().resume();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Null when onStart started nothing, as happens when init did not succeed; there is then
        // no login screen to print.
        if (next == null) {
            show("onStart", "opens no screen");
            return;
        }
        show("onStart opens", next.getComponent().getShortClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        show("login screen", RunningApp.texts(login.getWindow().getDecorView()));
    }

    private static void show(String what, String value) {
        System.out.println("[app] " + what + ": " + value);
    }
}
