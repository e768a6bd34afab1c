// Stand-in for the Twitter kit's TwitterAuthClient: authorizes as a user made from the app and its consumer key.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class TwitterAuthClient {
    public static final String ACTION_AUTHORIZE = "com.twitter.sdk.android.core.identity.AUTHORIZE";
    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_CONSUMER_KEY = "consumer_key";

    private final TwitterAuthConfig authConfig;
    // The authorization now open: who asked and where its result goes.
    private String pendingPackage;
    private Callback<TwitterSession> pendingCallback;

    public TwitterAuthClient() {
        authConfig = Twitter.getAuthConfig();
    }

    /** Opens the authorization screen; its result comes back through onActivityResult. */
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        pendingPackage = activity.getPackageName();
        pendingCallback = callback;
        Intent intent = new Intent(ACTION_AUTHORIZE);
        intent.putExtra(EXTRA_PACKAGE, pendingPackage);
        intent.putExtra(EXTRA_CONSUMER_KEY, authConfig.getConsumerKey());
        activity.startActivityForResult(intent, TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE || pendingCallback == null) {
            return;
        }
        Callback<TwitterSession> callback = pendingCallback;
        String packageName = pendingPackage;
        pendingCallback = null;
        pendingPackage = null;
        if (resultCode != Activity.RESULT_OK) {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
            return;
        }
        // The same app and key sign in as the same user; every authorization gets a fresh token.
        String key = authConfig.getConsumerKey();
        long userId = new BigInteger(1, sha256("user:" + packageName + ":" + key)).longValue() & 0x7fffffffffffL;
        long now = System.currentTimeMillis();
        String token = userId + "-" + new BigInteger(1, sha256("token:" + userId + ":" + now)).toString(36).substring(0, 30);
        String secret = new BigInteger(1, sha256("secret:" + token + ":" + authConfig.getConsumerSecret())).toString(36).substring(0, 40);
        TwitterSession session = new TwitterSession(new TwitterAuthToken(token, secret), userId, "user" + userId);
        callback.success(new Result<>(session, null));
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
