/*
 * Drives FacebookSdkProxy under Robolectric. It registers a login callback on the proxy's callback
 * manager and starts the login screen. The screen's request code is then fed back through
 * onActivityResult, first with RESULT_OK and then with RESULT_CANCELED. The callback writes into a
 * shared array that the asserts compare with the proxy's current token and user id.
 */
package com.talvavia.dysdk.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.talvavia.dysdk.plugins.facebook.CallBack;
import com.talvavia.dysdk.plugins.facebook.FacebookSdkProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Facebook login through the plugin: the login screen's result reaches the registered
 * CallBack.LoginCallBack as (token, userId) of the signed-in account; leaving the screen cancels.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookSdk2LoginTest {

    @Test
    public void loginHandsTokenAndUserIdToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FacebookSdkProxy facebook = new FacebookSdkProxy(activity);
        Object callbackManager = facebook.getCallbackManager();
        // Slot 0 takes the token, the error text or "cancel", and slot 1 only the user id; an
        // array lets the anonymous callback write into a captured final local.
        final String[] answer = new String[2];
        facebook.registerLoginCallback(callbackManager, new CallBack.LoginCallBack() {
            public void onSuccess(String token, String userId) {
                answer[0] = token;
                answer[1] = userId;
            }

            public void onError(String msg) {
                answer[0] = "error " + msg;
            }

            public void onCancel() {
                answer[0] = "cancel";
            }
        });

        facebook.toFBLogin(activity);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no login screen started", login);
        // The request code comes from the screen that was actually started, so the result matches
        // that login; the result data is null.
        facebook.onActivityResult(callbackManager, login.requestCode, Activity.RESULT_OK, null);

        assertFalse(facebook.isAccessTokenExpired());
        assertFalse(facebook.getCurrentToken().isEmpty());
        assertEquals(facebook.getCurrentToken(), answer[0]);
        assertEquals(facebook.getCurrentUserId(), answer[1]);
        // Unequal values guard against one string landing in both slots.
        assertNotEquals(answer[0], answer[1]);

        facebook.toFBLogin(activity);
        login = shadowOf(activity).getNextStartedActivityForResult();
        // Slot 0 must now flip to "cancel", overwriting the token from the first login.
        facebook.onActivityResult(callbackManager, login.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals("cancel", answer[0]);
    }
}
