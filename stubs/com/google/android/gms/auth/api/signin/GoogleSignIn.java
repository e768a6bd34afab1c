// Stand-in for Google sign-in: the sign-in screen hands back its request; the account and id token are made from it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class GoogleSignIn {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";
    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_REQUEST_EMAIL = "request_email";
    /** Status code of a sign-in the user left without choosing an account. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /**
     * Reads the account from the sign-in screen's result: the same app signs in as the same account;
     * the id token names that account ("sub"), the client id it was issued for ("aud") and when.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String packageName = data == null ? null : data.getStringExtra(EXTRA_PACKAGE);
        if (packageName == null) {
            return Task.forException(new ApiException(SIGN_IN_CANCELLED, "sign in cancelled"));
        }
        String clientId = data.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        String id = new BigInteger(1, sha256("account:" + packageName)).toString().substring(0, 21);
        String email = data.getBooleanExtra(EXTRA_REQUEST_EMAIL, false) ? "user" + id.substring(0, 8) + "@gmail.com" : null;
        String idToken = null;
        if (clientId != null) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("sub", id);
                payload.put("aud", clientId);
                payload.put("email", email);
                payload.put("iat", System.currentTimeMillis() / 1000);
                // The token is unsigned ("alg":"none", empty signature), unlike Google's id
                // tokens, which are signed, so any server that checks the signature will refuse
                // it.
                idToken = base64("{\"alg\":\"none\"}") + "." + base64(payload.toString()) + ".";
            } catch (Exception e) {
                return Task.forException(new ApiException(8, e.toString()));
            }
        }
        return Task.forResult(new GoogleSignInAccount(idToken));
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
