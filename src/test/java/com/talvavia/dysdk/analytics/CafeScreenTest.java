package com.talvavia.dysdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvavia.dysdk.ShunbDySdk;

import gameserver.ServerRule;
import meng52.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * After init, showCafeUI opens the cafe screen of the cafe that the init answer named.
 */
@RunWith(RobolectricTestRunner.class)
public class CafeScreenTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showCafeUIOpensTheInitAnswersCafe() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 15000;
        // Server answers arrive off the main thread, so each pass idles the main looper to run
        // what they posted, then sleeps 10 ms.
        while (!ShunbDySdk.getInstance().getInitResult().isSeccuss() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("init did not succeed", ShunbDySdk.getInstance().getInitResult().isSeccuss());

        ShunbDySdk.getInstance().showCafeUI(activity);
        // Runs anything showCafeUI posted to the main thread before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog cafe = ShadowDialog.getLatestDialog();
        assertTrue(cafe.isShowing());
        // The server stand-in's cafe_id is the game id.
        TextView text = (TextView) ((ViewGroup) cafe.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Cafe " + ShunbDySdk.getInstance().getInitResult().getAppId(), text.getText().toString());
    }
}
