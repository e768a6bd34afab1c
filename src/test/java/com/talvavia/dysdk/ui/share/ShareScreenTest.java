/*
 * Drives the share screen end to end under Robolectric: a player is signed in once (or the already
 * signed-in SDK is reused), the SDK is asked for the share screen, and the ShareActivity is built
 * from the intent the SDK started, then the main looper idles until the gift list request is
 * answered and the progress dialog is gone. The server rule's request log is shared by both tests,
 * so each step notes its size before acting and then looks only at newer requests. The first test
 * walks the three gift panels with their claim, comment and share actions; the second covers an
 * empty gift list and a claim that is refused.
 */
package com.talvavia.dysdk.ui.share;

import static com.talvavia.dysdk.ui.share.SignedIn.started;
import static com.talvavia.dysdk.ui.share.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.share.widget.ShareDialog;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.ShareActivity;
import com.telrono.jp.R;

import gameserver.ServerRule;
import gameserver.SdkServerStub.Request;

import java.io.File;
import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The share screen (SdkCore.showShareDialog) against the server stand-in's gift list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    /**
     * A class rule, so one server serves both tests, and its accounts and request log carry over
     * from one test to the next.
     */
    @ClassRule
    public static final ServerRule server = new ServerRule();

    /**
     * JUnit makes a new test instance for each test, so this starts null in every test and is then
     * reused by later opens within the same test.
     */
    private Activity game;

    /**
     * With nobody signed in, sharer1 is registered and signed in through the login flow; if an
     * earlier test already signed the SDK in, any plain activity can host the call.
     */
    private ShareActivity openShareScreen() throws InterruptedException {
        if (game == null) {
            if (!ShunbDySdk.getInstance().isLogin()) {
                server.server().addAccount("sharer1", "secret1", "");
                game = SignedIn.start("sharer1", "secret1");
            } else {
                game = Robolectric.buildActivity(Activity.class).setup().get();
            }
        }
        // The count taken before the call lets the wait below count only the gift request made for
        // this screen.
        int before = server.server().requests().size();
        ShunbDySdk.getInstance().showShareDialog(game);
        // The SDK only starts the screen, so building the activity from that started intent is
        // what gives it the SDK's extras.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started(ShareActivity.class)).setup().get();
        waitFor("gift list", () -> answered(before, "gift") && !share.getSProgressDialog().isShowing());
        return share;
    }

    /** True once a request to the path came after the first {@code from} requests. */
    private static boolean answered(int from, String path) {
        // For example, with 7 requests logged before the call, skip(7) leaves only the newer ones;
        // if none of them has the path, the result is false.
        return server.server().requests().stream().skip(from).anyMatch(r -> r.path.equals(path));
    }

    /**
     * The cast throws if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void giftPanelsAreFilledClaimedAndShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen opens, because the covers are expected to be saved under
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareActivity share = openShareScreen();
        // The token is checked against both the automatic claim and the claim link that the
        // comment button opens.
        String token = ShunbDySdk.getInstance().getLoginResult().getToken();

        // The type 1 gift is claimed as soon as it arrives.
        Request claim = server.server().lastRequest("gift/positive");
        // This id is reused below to check the rules text and the browser link.
        String gift1 = claim.field("gift_id");
        assertEquals(token, claim.field("token"));
        // The comment claim carries an empty extend, while the share claim further down must carry
        // a non-empty one.
        assertEquals("", claim.field("extend"));
        // The three covers are fetched and saved to the image folder.
        File images = new File(Environment.getExternalStorageDirectory(), "shunbdy_sdk/images");
        // The folder does not exist until the first cover is saved, so list() may return null and
        // is checked before its length.
        waitFor("covers saved", () -> images.list() != null && images.list().length == 3);

        // Tabs switch the panels.
        View panel1 = share.findViewById(R.id.shunbdy_sdk_share_layout_giftpackage_1);
        View panel2 = share.findViewById(R.id.shunbdy_sdk_share_layout_giftpackage_2);
        assertEquals(View.VISIBLE, panel1.getVisibility());
        share.findViewById(R.id.shunbdy_sdk_share_tview_tab2).performClick();
        assertEquals(View.GONE, panel1.getVisibility());
        assertEquals(View.VISIBLE, panel2.getVisibility());

        // The rules of panel 1 show the gift's content.
        share.findViewById(R.id.shunbdy_sdk_share_1_tview_remark).performClick();
        TextView rules = ShadowDialog.getLatestDialog().findViewById(R.id.shunbdy_sdk_sharetips_tview_content);
        assertTrue(rules.getText().toString(), rules.getText().toString().startsWith("Gift package " + gift1));
        ShadowDialog.getLatestDialog().findViewById(R.id.shunbdy_sdk_sharetips_iview_close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Comment: the browser opens the claim page, the button says done, a tip follows 5 s later.
        share.findViewById(R.id.shunbdy_sdk_share_1_btn_comment).performClick();
        Intent browser = started(Intent.ACTION_VIEW);
        assertTrue(browser.getDataString(), browser.getDataString().endsWith("gift/positive?gift_id=" + gift1 + "&token=" + token));
        assertEquals(app.getString(R.string.shunbdy_sdk_tips_share_1_btn_comment1_ok), text(share, R.id.shunbdy_sdk_share_1_btn_comment));
        // Advancing the looper clock by 5 s runs the delayed tip that was posted when the button
        // was tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(app.getString(R.string.shunbdy_sdk_tips_share_1_comment_ok2), ShadowToast.getTextOfLatestToast());

        // Panel 2 shares its link on Facebook; the post id claims the type 2 gift.
        share.findViewById(R.id.shunbdy_sdk_share_2_btn_share).performClick();
        Intent fb = started(ShareDialog.ACTION_SHARE);
        assertTrue(fb.getStringExtra(ShareDialog.EXTRA_URL), fb.getStringExtra(ShareDialog.EXTRA_URL).contains("/share/"));
        // Counted before the result comes back, so the wait below only accepts the claim triggered
        // by this share.
        int before = server.server().requests().size();
        // Answers the started Facebook intent with RESULT_OK, the way the share dialog would.
        shadowOf(share).receiveResult(fb, Activity.RESULT_OK, new Intent());
        assertEquals(app.getString(R.string.shunbdy_sdk_msg_succ_share), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.shunbdy_sdk_share_giftpackage_2_share_txt_2), text(share, R.id.shunbdy_sdk_share_2_btn_share));
        waitFor("share claim", () -> answered(before, "gift/positive"));
        Request shared = server.server().lastRequest("gift/positive");
        // The share claim must name a different gift than the type 1 gift claimed on arrival.
        assertFalse(shared.field("gift_id").equals(gift1));
        assertFalse(shared.field("extend").isEmpty());

        // Panel 3 sends its gift to Line as text.
        share.findViewById(R.id.shunbdy_sdk_share_tview_tab3).performClick();
        share.findViewById(R.id.shunbdy_sdk_share_3_btn_share).performClick();
        Intent line = started(Intent.ACTION_VIEW);
        assertTrue(line.getDataString(), line.getDataString().startsWith("line://msg/text/Gift+4"));
        // Without Line no app takes the link: the screen says so and stays.
        shadowOf(app).checkActivities(true);
        share.findViewById(R.id.shunbdy_sdk_share_3_btn_share).performClick();
        shadowOf(app).checkActivities(false);
        assertEquals(app.getString(R.string.shunbdy_sdk_msg_share_support_not), ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.shunbdy_sdk_share_btn_close).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void emptyListAndRefusedClaimLeaveTheScreenQuiet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Called with no types, so the gift list comes back empty.
        server.server().setGiftTypes();
        int start = server.server().requests().size();
        ShareActivity empty = openShareScreen();
        // With no gifts, nothing is claimed on arrival.
        assertFalse(answered(start, "gift/positive"));
        empty.findViewById(R.id.shunbdy_sdk_share_1_btn_comment).performClick();
        assertEquals("GiftPackage data is null", ShadowToast.getTextOfLatestToast());
        empty.finish();

        // The type 1 gift is claimed on the first visit and refused on the second: the screen shows
        // it as already commented and reports nothing else.
        server.server().setGiftTypes(1);
        // The first visit's claim is accepted.
        openShareScreen().finish();
        // Cleared so that the null check below sees only toasts raised by the second visit.
        ShadowToast.reset();
        int before = server.server().requests().size();
        ShareActivity again = openShareScreen();
        // The refused claim is awaited on its own here, because openShareScreen only waits for the
        // gift list.
        waitFor("second claim", () -> answered(before, "gift/positive") && !again.getSProgressDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.shunbdy_sdk_tips_share_1_btn_comment1_ok),
                ((Button) again.findViewById(R.id.shunbdy_sdk_share_1_btn_comment)).getText().toString());
    }
}
