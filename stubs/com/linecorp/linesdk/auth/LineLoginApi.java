// Stand-in for the LINE SDK's LineLoginApi: the login screen hands back its request; the user and token are made from it.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.api.LineApiClientBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_SCOPES = "scopes";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId, List<String> scopes) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra(EXTRA_PACKAGE, context.getPackageName());
        intent.putExtra(EXTRA_CHANNEL_ID, channelId);
        intent.putStringArrayListExtra(EXTRA_SCOPES, new ArrayList<>(scopes));
        return intent;
    }

    /**
     * No result (the user left the screen) is a cancel. Otherwise the same app and channel sign in as
     * the same user, with a fresh token that the channel's LineApiClient then holds.
     */
    public static LineLoginResult getLoginResultFromIntent(Intent data) {
        String packageName = data == null ? null : data.getStringExtra(EXTRA_PACKAGE);
        String channelId = data == null ? null : data.getStringExtra(EXTRA_CHANNEL_ID);
        if (packageName == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, new LineApiError("login canceled"));
        }
        if (channelId == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null, new LineApiError("no channel id"));
        }
        // The scopes are ignored and a profile always comes back, while the LINE SDK returns one
        // only when the profile scope was granted.
        String userId = "U" + hex("user:" + packageName + ":" + channelId).substring(0, 32);
        LineProfile profile = new LineProfile(userId, "LINE " + userId.substring(1, 7), null);
        LineAccessToken token = LineApiClientBuilder.issueToken(channelId, userId);
        return new LineLoginResult(LineApiResponseCode.SUCCESS, profile, new LineCredential(token), null);
    }

    public static String hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
