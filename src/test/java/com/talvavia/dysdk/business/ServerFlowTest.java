package com.talvavia.dysdk.business;

import android.app.Activity;
import android.os.Looper;

import com.talvavia.dysdk.SdkCore;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.business.response.BytesResult;
import com.talvavia.dysdk.business.response.UserLoginResult;
import com.talvavia.dysdk.business.response.UidResult;
import com.talvavia.dysdk.entity.InitResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import gameserver.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK's init and account calls against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFlowTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void initSdkGetsSuccessfulInitResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<InitResult> result = new AtomicReference<>();
        ShunbDySdk.getInstance().initSdk(activity, result::set);
        // Blocks until the init listener fills result, failing after 15 s.
        waitFor(result);

        assertTrue(result.get().getErrorMsg(), result.get().isSeccuss());
        // The game id is read from what the SDK actually sent to sdk/sdkinit, so no id is
        // hard-coded; the empty check keeps the next equality from passing on two empty strings.
        String appId = serverRule.server().lastRequest("sdk/sdkinit").field("cpgameid");
        assertFalse(appId.isEmpty());
        assertEquals(appId, result.get().getAppId());
        // The server's google_client_id reached the SDK.
        assertEquals("client-" + appId, SdkCore.getInstance().getGoogleClientId());
    }

    @Test
    public void registrationThenLoginGivesSameAccount() {
        BusinessApi api = BusinessApiSingleton.getInstance(RuntimeEnvironment.getApplication());
        Map<String, String> reg = new HashMap<>();
        reg.put("username", "player01");
        reg.put("pwd", "secret01");
        reg.put("reg_type", "1");
        reg.put("email", "");
        reg.put("code", "");
        AtomicReference<UidResult> registered = new AtomicReference<>();
        api.registerUserWithDetails(reg, new ResponseCallback<UidResult>() {
            @Override
            public void onResult(UidResult result) {
                registered.set(result);
            }
        });
        waitFor(registered);
        assertTrue(registered.get().getErrorMsg(), registered.get().isSuccess());

        Map<String, String> login = new HashMap<>();
        login.put("username", "player01");
        login.put("pwd", "secret01");
        AtomicReference<UserLoginResult> loggedIn = new AtomicReference<>();
        api.loginUser(login, new ResponseCallback<UserLoginResult>() {
            @Override
            public void onResult(UserLoginResult result) {
                loggedIn.set(result);
            }
        });
        waitFor(loggedIn);

        assertTrue(loggedIn.get().getErrorMsg(), loggedIn.get().isSuccess());
        // Registration's uid and login's user id must match, showing both calls reached the same
        // stored account.
        assertEquals(registered.get().getUid(), loggedIn.get().getUserId());
        assertEquals("player01", loggedIn.get().getUsername());
        assertTrue(serverRule.server().knowsToken(loggedIn.get().getToken()));
    }

    @Test
    public void cookiesGoBackOnlyToTheirHostAsNameAndValue() throws Exception {
        // A page host apart from the SDK's server: it sets a session cookie and an expired one.
        List<String> sent = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free loopback port, which is read back later from
        // getAddress.
        HttpServer host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            sent.add(exchange.getRequestURI().getPath() + " " + cookie);
            exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/; HttpOnly");
            // Max-Age=0 makes this cookie expire at once, so it must not come back in later
            // requests.
            exchange.getResponseHeaders().add("Set-Cookie", "old=1; Path=/; Max-Age=0");
            // The length 2 matches the two bytes of "ok".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        host.start();
        try {
            int port = host.getAddress().getPort();
            BusinessApi api = BusinessApiSingleton.getInstance(RuntimeEnvironment.getApplication());
            fetch(api, "http://127.0.0.1:" + port + "/set");
            fetch(api, "http://localhost:" + port + "/other");
            fetch(api, "http://127.0.0.1:" + port + "/again");
            // "null" is what the handler records when no Cookie header arrived; the first request
            // has none because nothing was set yet.
            assertEquals(Arrays.asList("/set null", "/other null", "/again sid=abc"), sent);
        } finally {
            host.stop(0);
        }
    }

    /**
     * Fetches one URL through the api and fails the test, naming the URL, unless the answer
     * reports success.
     */
    private static void fetch(BusinessApi api, String url) {
        AtomicReference<BytesResult> answer = new AtomicReference<>();
        api.fetchUrl(url, new ResponseCallback<BytesResult>() {
            @Override
            public void onResult(BytesResult result) {
                answer.set(result);
            }
        });
        waitFor(answer);
        assertTrue(url, answer.get().isSuccess());
    }

    /** Runs the main looper until the callback has fired (OkHttp answers on its own threads). */
    private static void waitFor(AtomicReference<?> answer) {
        long deadline = System.currentTimeMillis() + 15000;
        // fail throws AssertionError, which ends this loop once the deadline has passed.
        while (answer.get() == null) {
            if (System.currentTimeMillis() > deadline) {
                fail("no answer from the server stand-in");
            }
            // Idling runs whatever the callback path posted to the paused main looper; without it
            // a main-thread callback would never fire.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt flag is restored before failing so callers up the stack still see
                // it.
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }
}
