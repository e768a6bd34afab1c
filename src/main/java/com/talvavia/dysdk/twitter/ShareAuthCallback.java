package com.talvavia.dysdk.twitter;

import android.app.Activity;
import android.net.Uri;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Finishes the authorize step that TwitterSdk2.share starts when no valid token exists, carrying
 * the share arguments through the login round trip. On success it stores the session and goes
 * straight to the composer with the original text, image and listener. On failure it clears the
 * session and reports through TwitterListenerHolder, whose listener share already set to this same
 * callback.
 */
class ShareAuthCallback extends Callback<TwitterSession> {

    final TwitterSdk2 sdk;
    final Activity activity;
    final Object listener;
    final String text;
    final Uri imageUri;

    ShareAuthCallback(TwitterSdk2 sdk, Activity activity, Object listener, String text, Uri imageUri){
        this.sdk = sdk;
        this.activity = activity;
        this.listener = listener;
        this.text = text;
        this.imageUri = imageUri;
    }


    @Override
    public void failure(TwitterException exception) {

        sdk.printMsg(exception.getMessage());
        sdk.mTwitterSession = null;
        sdk.printMsg("login fail ");
        TwitterListenerHolder.getInstance().notifyError("login fail ");

    }

    @Override
    public void success(Result<TwitterSession> result) {

        sdk.mTwitterSession = result.data;
        sdk.printMsg("\u767b\u5f55\u6210\u529f "  + sdk.mTwitterSession.getUserId() + " " + sdk.mTwitterSession.getUserName());
        sdk.toTwitterShare(activity, listener, text, imageUri);
    }
}
