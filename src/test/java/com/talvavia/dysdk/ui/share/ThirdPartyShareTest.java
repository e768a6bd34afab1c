/*
 * Checks the three third-party shares: each test calls a share method on the SDK, builds the
 * Share3Activity from the intent the SDK started, and waits until it has read gift/info. The test
 * then acts as the other app by answering the started intent with a result or by driving the
 * composer screen. Outcomes are read from the listener's log, from toasts, from the activity
 * finishing, and from the last gift/positive request, whose gift_id is a channel prefix followed
 * by the game's app id. The server rule is static, so the first test to run signs the SDK in and
 * the later ones reuse that session.
 */
package com.talvavia.dysdk.ui.share;

import static com.talvavia.dysdk.ui.share.SignedIn.started;
import static com.talvavia.dysdk.ui.share.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.facebook.share.widget.ShareDialog;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ShunbDySdkListener;
import com.talvavia.dysdk.ui.activity.Share3Activity;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

import gameserver.ServerRule;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/**
 * facebookShare, twitterShare and lineShare (Share3Activity) with the share config of gift/info,
 * through the Facebook, Twitter and Line stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdPartyShareTest {
    /**
     * A class rule, shared by all three tests, so the account signed in by one test stays known to
     * the others.
     */
    @ClassRule
    public static final ServerRule server = new ServerRule();

    /**
     * Each listener callback appends one entry in call order, so tests check the outcome of each
     * share by index.
     */
    private final List<String> heard = new ArrayList<>();
    private final ShunbDySdkListener.ShareListener listener = new ShunbDySdkListener.ShareListener() {
        @Override
        public void onSuccess(String message) {
            heard.add("success " + message);
        }

        @Override
        public void onError(String errorMsg) {
            heard.add("error " + errorMsg);
        }

        @Override
        public void onCancel() {
            heard.add("cancel");
        }
    };

    /**
     * If the SDK is still signed in from an earlier test, a bare activity is enough to start a
     * share; otherwise sharer2 is registered and signed in first.
     */
    private Activity game() throws InterruptedException {
        if (ShunbDySdk.getInstance().isLogin()) {
            return Robolectric.buildActivity(Activity.class).setup().get();
        }
        server.server().addAccount("sharer2", "secret2", "");
        return SignedIn.start("sharer2", "secret2");
    }

    /** Opens the share screen the game asked for and waits until it has read the share config. */
    private Share3Activity open() throws InterruptedException {
        // Counted first so that only a gift/info request made by this screen ends the wait.
        int before = server.server().requests().size();
        // started consumes the Share3Activity intent, passing over any other started intents
        // before it.
        Share3Activity share = Robolectric.buildActivity(Share3Activity.class, started(Share3Activity.class)).setup().get();
        waitFor("share config", () -> server.server().requests().stream().skip(before)
                .anyMatch(r -> r.path.equals("gift/info")) && !share.getSProgressDialog().isShowing());
        return share;
    }

    /**
     * lastRequest is checked for null before gift_id is read from it, so the wait keeps polling
     * until a claim with this id appears.
     */
    private static void claimed(String giftId) throws InterruptedException {
        waitFor("claim of " + giftId, () -> server.server().lastRequest("gift/positive") != null
                && giftId.equals(server.server().lastRequest("gift/positive").field("gift_id")));
    }

    @Test
    public void facebookShareReportsSuccessAndCancel() throws Exception {
        Activity game = game();
        // The app id appears both in the share link and in each claim's gift id.
        String gameId = ShunbDySdk.getInstance().getInitResult().getAppId();

        ShunbDySdk.getInstance().facebookShare(game, listener);
        Share3Activity share = open();
        Intent dialog = started(ShareDialog.ACTION_SHARE);
        // For example, an app id of 7 gives baseUrl + "share/7?ch=facebook".
        assertEquals(server.baseUrl() + "share/" + gameId + "?ch=facebook", dialog.getStringExtra(ShareDialog.EXTRA_URL));
        // RESULT_OK with an empty intent is answered as a successful post.
        shadowOf(share).receiveResult(dialog, Activity.RESULT_OK, new Intent());
        assertEquals(1, heard.size());
        // The post id of the share reaches the listener.
        assertTrue(heard.get(0), heard.get(0).matches("success [0-9a-f]+_[0-9]+"));
        assertTrue(share.isFinishing());
        claimed("fb-" + gameId);

        ShunbDySdk.getInstance().facebookShare(game, listener);
        share = open();
        dialog = started(ShareDialog.ACTION_SHARE);
        // RESULT_CANCELED with null data makes the listener's second entry "cancel".
        shadowOf(share).receiveResult(dialog, Activity.RESULT_CANCELED, null);
        assertEquals("cancel", heard.get(1));
        assertTrue(share.isFinishing());
    }

    @Test
    public void twitterShareSignsInComposesAndReports() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity game = game();
        String gameId = ShunbDySdk.getInstance().getInitResult().getAppId();

        // No Twitter session yet: the share signs in first, then fetches the cover and composes.
        ShunbDySdk.getInstance().twitterShare(game);
        Share3Activity share = open();
        // Answering the authorize intent with RESULT_OK completes the Twitter sign-in, and only
        // after that does the composer start.
        Intent auth = started(TwitterAuthClient.ACTION_AUTHORIZE);
        shadowOf(share).receiveResult(auth, Activity.RESULT_OK, new Intent());
        Intent composer = started(ComposerActivity.class);
        // The tweet carries the config's content and link, and the fetched cover as an image.
        assertEquals("Play game " + gameId + "\n" + server.baseUrl() + "share/" + gameId + "?ch=twitter",
                composer.getStringExtra("EXTRA_TEXT"));
        // Shows that the cover image was fetched from the server before composing.
        assertTrue(server.server().lastRequest("img/share-" + gameId + ".png") != null);
        assertTrue(composer.getParcelableExtra("EXTRA_IMAGE_URI") != null);
        ActivityController<ComposerActivity> tweet = Robolectric.buildActivity(ComposerActivity.class, composer).setup();
        clickTweet(tweet.get());
        // Idling runs the tweet result on the main looper before the toast and finish are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("share success", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        claimed("tw-" + gameId);

        // Signed in now: straight to the composer; backing out of it cancels quietly.
        ShadowToast.reset();
        ShunbDySdk.getInstance().twitterShare(game);
        Share3Activity again = open();
        tweet = Robolectric.buildActivity(ComposerActivity.class, started(ComposerActivity.class)).setup();
        tweet.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A media store that cannot write the cover: the tweet is composed without it.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new FullMediaStore());
        ShunbDySdk.getInstance().twitterShare(game);
        open();
        // Shows that the tweet is still composed when the cover cannot be written, just without an
        // image URI.
        assertNull(started(ComposerActivity.class).getParcelableExtra("EXTRA_IMAGE_URI"));
    }

    @Test
    public void lineShareOpensLineWithTheLinkAndClaims() throws Exception {
        Activity game = game();
        String gameId = ShunbDySdk.getInstance().getInitResult().getAppId();

        ShunbDySdk.getInstance().lineShare(game);
        Share3Activity share = open();
        Intent line = started(Intent.ACTION_VIEW);
        // The whole link is the message Line reads, its "?" and "/" included.
        String link = server.baseUrl() + "share/" + gameId + "?ch=line";
        // Uri.encode also escapes ":", "?" and "/", so the whole link becomes a single path
        // segment.
        assertEquals("line://msg/text/" + Uri.encode(link), line.getDataString());
        assertEquals(link, line.getData().getPathSegments().get(1));
        assertTrue(share.isFinishing());
        claimed("line-" + gameId);
    }

    /** The media store of a full storage: it takes the row but cannot write the image. */
    private static final class FullMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The inserted row's URI is returned, so the caller proceeds to open it for writing.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Every write fails, as it would on a full device.
            throw new FileNotFoundException("No space left on device");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No rows can be read back from this store.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports one deleted row, so a cleanup of the inserted row sees it as removed.
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the composer's Tweet button, the last view of its screen. */
    private static void clickTweet(ComposerActivity composer) {
        // Takes the root of the composer's layout, the first child of the content frame; if the
        // Tweet button were not its last child, the wrong view would be tapped.
        ViewGroup screen = (ViewGroup) ((ViewGroup) composer.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(screen.getChildCount() - 1).performClick();
    }
}
