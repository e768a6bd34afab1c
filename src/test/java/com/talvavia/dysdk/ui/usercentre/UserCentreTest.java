package com.talvavia.dysdk.ui.usercentre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.ShareActivity;
import com.talvavia.dysdk.ui.activity.UserActivity;
import com.talvavia.dysdk.zxing.android.CaptureActivity;
import com.telrono.jp.R;

import gameserver.GameSession;
import gameserver.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSslErrorHandler;
import org.robolectric.shadows.ShadowToast;

/** Job 12: the float view opens the user centre, whose page drives it through qqy:// links. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void floatViewOpensTheUserCentreAndThePageLinksWork() throws Exception {
        server.server().addAccount("player1", "secret1", "");
        GameSession game = GameSession.logIn("player1", "secret1");
        String token = ShunbDySdk.getInstance().getLoginResult().getToken();

        UserActivity centre = game.openUserCentre();
        WebView page = centre.findViewById(R.id.shunbdy_sdk_user_webview_center);
        // The centre's page URL carries the session token as is.
        assertEquals("https://api.gamehub.example/webview/Userv2?token=" + token, shadowOf(page).getLastLoadedUrl());
        WebViewClient client = shadowOf(page).getWebViewClient();
        ShadowActivity shadow = shadowOf(centre);

        // qrcode: the scanner is started for result and what it read goes to the page
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        assertTrue(client.shouldOverrideUrlLoading(page, "qqy://gdk/qrcode"));
        ShadowActivity.IntentForResult scan = shadow.getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanned text is URL-encoded into content: "witgame:login=7" becomes
        // witgame%3Alogin%3D7, and gameid is 1001 in this setup.
        shadow.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "witgame:login=7"));
        assertEquals("https://api.gamehub.example/qrcode?token=" + token + "&content=witgame%3Alogin%3D7&gameid=1001",
                shadowOf(page).getLastLoadedUrl());

        assertTrue(client.shouldOverrideUrlLoading(page, "qqy://gdk/openbrowser?link=https://news.example/a"));
        // The link parameter becomes the started intent's data unchanged.
        assertEquals("https://news.example/a", shadow.getNextStartedActivity().getDataString());

        // comment gift: the gift page opens in the browser and a tip follows
        assertTrue(client.shouldOverrideUrlLoading(page, "qqy://gdk/fwindow/gift?type=comment&gift_id=100101"));
        assertTrue(shadow.getNextStartedActivity().getDataString().contains("gift/positive?gift_id=100101&token=" + token));
        // Advances the main looper 5 s so the tip posted after the browser opens is shown.
        GameSession.idleFor(5000);
        assertEquals(centre.getString(R.string.shunbdy_sdk_tips_share_1_comment_ok2), ShadowToast.getTextOfLatestToast());

        // Line share gift: claimed at the server, the text handed to Line; without Line installed
        // the user centre says it cannot share
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page, "qqy://gdk/fwindow/gift?type=lineshare&gift_id=100102&title=Hi"));
        assertEquals(centre.getString(R.string.shunbdy_sdk_msg_share_support_not), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertTrue(client.shouldOverrideUrlLoading(page,
                "qqy://gdk/fwindow/gift?type=lineshare&gift_id=100102&title=Hi&content=Come&ext=https%3A%2F%2Fg.example"));
        assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("line://msg/text/Hi%0ACome%0Ahttps"));
        // The claim is sent off the main thread; waitFor polls until the server stub has recorded
        // it.
        GameSession.waitFor("Line gift claim", () -> server.server().lastRequest("gift/positive") != null);
        assertEquals("100102", server.server().lastRequest("gift/positive").field("gift_id"));
        assertEquals(token, server.server().lastRequest("gift/positive").field("token"));

        // Facebook share gift: the share screen, then the claim carries the post id
        assertTrue(client.shouldOverrideUrlLoading(page,
                "qqy://gdk/fwindow/gift?type=fbshare&gift_id=100103&ext=https%3A%2F%2Fg.example%2Fs"));
        // Runs posted work so the share screen's start for result is recorded.
        GameSession.idle();
        ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
        // The ext parameter arrives decoded as the url extra.
        assertEquals("https://g.example/s", share.intent.getStringExtra("url"));
        shadow.receiveResult(share.intent, Activity.RESULT_OK, new Intent());
        // lastRequest still holds Line's claim for 100102 until the Facebook claim lands, so the
        // wait is on the gift id changing.
        GameSession.waitFor("Facebook gift claim",
                () -> "100103".equals(server.server().lastRequest("gift/positive").field("gift_id")));
        assertFalse(server.server().lastRequest("gift/positive").field("extend").isEmpty());
        // The page learns of the share through a javascript: URL loaded into it.
        assertEquals("javascript:share(\"success\")", shadowOf(page).getLastLoadedUrl());

        // share link: the share screen takes the user centre's place
        assertTrue(client.shouldOverrideUrlLoading(page, "qqy://gdk/fwindow/fbshare/"));
        assertEquals(ShareActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Opening the share screen also finishes the user centre.
        assertTrue(centre.isFinishing());

        // a certificate error asks first: continue goes on, cancel (of a later error) closes the
        // user centre
        UserActivity again = game.openUserCentre();
        WebView page2 = again.findViewById(R.id.shunbdy_sdk_user_webview_center);
        // SslErrorHandler has no public constructor, so Robolectric makes the instance; its shadow
        // records proceed and cancel.
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://api.gamehub.example/");
        shadowOf(page2).getWebViewClient().onReceivedSslError(page2, handler, error);
        Dialog ask = ShadowDialog.getLatestDialog();
        // Continue must call proceed on the handler and leave the centre open.
        ask.findViewById(R.id.shunbdy_sdk_dialog_verfify_cer_btn_continue).performClick();
        assertTrue(((ShadowSslErrorHandler) Shadow.extract(handler)).wasProceedCalled());
        assertFalse(again.isFinishing());
        SslErrorHandler later = Shadow.newInstanceOf(SslErrorHandler.class);
        // The second error goes through the same dialog object found for the first; its cancel
        // must reach the later handler and close the centre.
        shadowOf(page2).getWebViewClient().onReceivedSslError(page2, later, error);
        ask.findViewById(R.id.shunbdy_sdk_dialog_verfify_cer_btn_cancel).performClick();
        assertTrue(((ShadowSslErrorHandler) Shadow.extract(later)).wasCancelCalled());
        assertTrue(again.isFinishing());

        // close link
        UserActivity third = game.openUserCentre();
        WebView page3 = third.findViewById(R.id.shunbdy_sdk_user_webview_center);
        // The close link must return true and finish this third centre.
        assertTrue(shadowOf(page3).getWebViewClient().shouldOverrideUrlLoading(page3, "qqy://gdk/fwindow/close/"));
        assertTrue(third.isFinishing());
    }
}
