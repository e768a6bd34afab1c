// Stand-in for the Facebook SDK's LoginManager: signs in with an id and token made from the app and the request.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Signs in with no server: the user id is hashed from the package name and the token from id,
 * permissions and time, lasting a fixed 60 days; the SDK gets both from Facebook.
 */
public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final String EXTRA_PACKAGE = "package";
    public static final String EXTRA_PERMISSIONS = "permissions";

    private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;
    private static LoginManager instance;

    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    // The request of the login screen now open: the app's package and the permissions asked for.
    private String pendingPackage;
    private ArrayList<String> pendingPermissions;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Stored but read nowhere here; the SDK uses it to pick how login is shown.
     */
    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
        return this;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN_REQUEST_CODE,
                (resultCode, data) -> finishLogin(resultCode, callback));
    }

    /** Opens the login screen; its result comes back through CallbackManager.onActivityResult. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        pendingPackage = activity.getPackageName();
        pendingPermissions = new ArrayList<>(permissions);
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra(EXTRA_PACKAGE, pendingPackage);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, pendingPermissions);
        activity.startActivityForResult(intent, CallbackManagerImpl.LOGIN_REQUEST_CODE);
    }

    /**
     * Clears only the current token; the SDK's logOut also clears the current Profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void finishLogin(int resultCode, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            pendingPackage = null;
            callback.onCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK || pendingPackage == null) {
            callback.onError(new FacebookException("no login in progress"));
            return;
        }
        // The same app signs in as the same user; every login gets a fresh token.
        String userId = new BigInteger(1, digest("user:" + pendingPackage)).toString().substring(0, 15);
        long now = System.currentTimeMillis();
        String token = "EAA" + new BigInteger(1, digest(userId + ":" + pendingPermissions + ":" + now)).toString(36);
        pendingPackage = null;
        AccessToken accessToken = new AccessToken(token, userId, now + TOKEN_LIFETIME_MILLIS);
        AccessToken.setCurrentAccessToken(accessToken);
        callback.onSuccess(new LoginResult(accessToken));
    }

    private static byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
