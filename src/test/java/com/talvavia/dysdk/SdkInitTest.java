package com.talvavia.dysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.talvavia.dysdk.entity.InitResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * initSdk with no server behind the configured address: init still reaches its server call and
 * reports that call's failure to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkInitTest {

    @Before
    public void pointAtClosedPort() {
        // Port 1 on loopback normally has no listener, so the connection is refused at once
        // instead of timing out.
        System.setProperty("shunbdy.sdk.api.url", "http://127.0.0.1:1/");
        // The SDK is a process-wide singleton: an init that succeeded in an earlier test would
        // make initSdk return at once.
        SdkCore.getInstance().getInitResult().setStatus(InitResult.Status.UNINIT);
    }

    @After
    public void clearAddress() {
        // System properties outlive a test, so the address is cleared to keep it out of later
        // tests.
        System.clearProperty("shunbdy.sdk.api.url");
    }

    @Test
    public void initReportsTheFailedServerCall() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<InitResult> result = new AtomicReference<>();

        ShunbDySdk.getInstance().initSdk(activity, result::set);

        // Waits up to 15 s; each pass runs the tasks queued on Robolectric's main looper, so a
        // listener posted there can fire.
        long deadline = System.currentTimeMillis() + 15000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("init never answered", result.get());
        // isSeccuss is the result's own method name.
        assertFalse(result.get().isSeccuss());
        assertEquals(InitResult.Status.FAIL, result.get().getStatus());
        // The failure is the refused connection to the configured address.
        assertTrue(result.get().getErrorMsg(), result.get().getErrorMsg().contains("127.0.0.1"));
    }
}
