package com.talvavia.dysdk.twitter;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.lang.reflect.Method;

/**
 * Receives the outcome of a Twitter authorization started by TwitterSdk2.toLogin, then records or
 * clears the SDK's session and reports to a caller-supplied listener through reflection. The
 * listener only needs public onSuccess(String, String) and onError(String) methods. A null
 * listener just skips reporting, and reflection errors are printed and swallowed.
 */
class LoginCallback extends Callback<TwitterSession> {

    final TwitterSdk2 sdk;
    final Object listener;

    LoginCallback(TwitterSdk2 sdk, Object listener){
        this.sdk = sdk;
        this.listener = listener;
    }


    @Override
    public void failure(TwitterException exception) {

        sdk.printMsg(exception.getMessage());
        // Clearing the session makes the token and secret getters return empty, so a failed login
        // also drops any earlier session.
        sdk.mTwitterSession = null;

        if (listener != null) {
            try {
                Method method = listener.getClass().getMethod("onError", String.class);
                method.setAccessible(true);
                method.invoke(listener, exception.getMessage());
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public void success(Result<TwitterSession> result) {

        sdk.mTwitterSession = result.data;
        sdk.printMsg("\u767b\u5f55\u6210\u529f "  + sdk.mTwitterSession.getUserId() + " " + sdk.mTwitterSession.getUserName());

        if (listener != null) {
                try {
                    Method method = listener.getClass().getMethod("onSuccess", String.class, String.class);
                    method.setAccessible(true);
                    // The token goes first and the secret second, matching the parameter order of
                    // CallBack.LoginCallBack.onSuccess.
                    method.invoke(listener, ( (TwitterAuthToken)sdk.mTwitterSession.getAuthToken()).token,
                            ( (TwitterAuthToken)sdk.mTwitterSession.getAuthToken()).secret);
                }catch (Exception e){
                    e.printStackTrace();
                }
        }

    }
}
