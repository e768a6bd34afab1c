package com.talvavia.dysdk.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.AppsFlyerLib;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gameserver.ServerRule;
import gameserver.SdkServerStub;

/**
 * Job 9: the page's savePlayerInfo sends the analytics event its type names, uploads the role,
 * and the SDK then reports the player active every 30 s.
 */
@RunWith(RobolectricTestRunner.class)
public class RoleUploadTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    @Test
    public void savePlayerInfoSendsItsEventUploadsTheRoleAndReportsActivity() throws Exception {
        GamePage page = GamePage.start();
        page.login(serverRule, "player01", "secret01");

        // type (and day) -> the events the tracking plugin records; type 2 at level 3 also ends the tutorial.
        String[][] cases = {{"0", "0", "create_character"}, {"1", "0", "Lead"}, {"2", "0", "upgrade guide_complete"},
                {"1000", "0", "StartTutorial"}, {"2000", "1", "next_day_login"}, {"2000", "2", "days_login_3"},
                {"2000", "6", "days_login_7"}};
        for (String[] c : cases) {
            // Events are cleared per case so each case sees only its own.
            AppsFlyerLib.clearRecordedEvents();
            page.call("savePlayerInfo", page.player(c[0], Integer.parseInt(c[1])));
            List<String> names = new ArrayList<>();
            for (AppsFlyerLib.RecordedEvent e : AppsFlyerLib.getRecordedEvents()) {
                names.add(e.name);
            }
            assertEquals("type " + c[0] + " day " + c[1], c[2], String.join(" ", names));
        }

        SdkServerStub server = serverRule.server();
        // Each savePlayerInfo uploads the role once, so there are 7 uploads.
        GamePage.waitUntil("role upload", () -> GamePage.count(serverRule, "role/sdkLoginRole") == cases.length);
        // The last upload comes from the last case and carries that case's role fields.
        SdkServerStub.Request role = server.lastRequest("role/sdkLoginRole");
        assertEquals(page.token, role.field("token"));
        assertEquals("r-42", role.field("role_id"));
        assertEquals("7", role.field("server_id"));

        // Each upload reports at once; then one report every 30 s while logged in.
        GamePage.waitUntil("reports", () -> GamePage.count(serverRule, "sdk/reportUserActive") == cases.length);
        // Moves the paused clock exactly one report period.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        GamePage.waitUntil("30 s report", () -> GamePage.count(serverRule, "sdk/reportUserActive") == cases.length + 1);
        SdkServerStub.Request active = server.lastRequest("sdk/reportUserActive");
        assertEquals(page.token, active.field("token"));
        assertEquals("r-42", active.field("role_id"));
        assertEquals("7", active.field("server_id"));
    }
}
