// Stand-in for the LINE SDK: builds a channel's client over the tokens the login screen issued.
package com.linecorp.linesdk.api;

import android.content.Context;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.auth.LineLoginApi;

import java.util.HashMap;
import java.util.Map;

public class LineApiClientBuilder {
    /**
     * A fixed 30-day lifetime; the real SDK takes the lifetime the LINE server returns.
     */
    private static final long TOKEN_LIFETIME_MILLIS = 30L * 24 * 60 * 60 * 1000;
    // channel id -> user id and token of the user signed in on that channel
    private static final Map<String, String> users = new HashMap<>();
    /**
     * Kept only in memory, so every channel is signed out when the process ends; the real SDK
     * stores its tokens on the device.
     */
    private static final Map<String, LineAccessToken> tokens = new HashMap<>();

    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.channelId = channelId;
    }

    /** Issues a new token for the user on the channel and keeps it as the channel's current token. */
    public static synchronized LineAccessToken issueToken(String channelId, String userId) {
        long now = System.currentTimeMillis();
        LineAccessToken token = new LineAccessToken(
                LineLoginApi.hex(userId + ":" + channelId + ":" + now + ":" + System.nanoTime()).substring(0, 40),
                TOKEN_LIFETIME_MILLIS, now);
        users.put(channelId, userId);
        tokens.put(channelId, token);
        return token;
    }

    public LineApiClient build() {
        return new LineApiClient() {
            @Override
            public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
                synchronized (LineApiClientBuilder.class) {
                    LineAccessToken token = tokens.get(channelId);
                    return token == null ? notSignedIn() : LineApiResponse.createAsSuccess(token);
                }
            }

            @Override
            public LineApiResponse<LineAccessToken> refreshAccessToken() {
                synchronized (LineApiClientBuilder.class) {
                    String userId = users.get(channelId);
                    return userId == null ? notSignedIn() : LineApiResponse.createAsSuccess(issueToken(channelId, userId));
                }
            }

            @Override
            public LineApiResponse<?> logout() {
                synchronized (LineApiClientBuilder.class) {
                    users.remove(channelId);
                    tokens.remove(channelId);
                }
                return LineApiResponse.createAsSuccess(Boolean.TRUE);
            }
        };
    }

    private static LineApiResponse<LineAccessToken> notSignedIn() {
        return LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR, new LineApiError("not signed in"));
    }
}
