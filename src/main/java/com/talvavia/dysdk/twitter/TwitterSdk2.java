/*
 * Wraps the Twitter Kit client for login, session queries and tweet composing, keeping the current
 * session in a package-visible field that LoginCallback and ShareAuthCallback write. initSdk must
 * run first, because it initializes Twitter and creates the auth client. Without it, login returns
 * silently and share reports an error. Login and share both go through
 * TwitterAuthClient.authorize, whose result is delivered through onActivityResult forwarded from
 * the host activity. Share outcomes reach the caller through TwitterListenerHolder, which
 * TwitterShareReceiver notifies when the composer broadcasts its result.
 */
package com.talvavia.dysdk.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.talvavia.dysdk.common.utils.LogHelper;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.ComposerActivity;

public final class TwitterSdk2 {

    /**
     * Null before login, after logout, after a failed authorize, or once a getter finds an expired
     * token.
     */
    TwitterSession mTwitterSession;
    private TwitterAuthClient mTwitterAuthClient;

    private boolean isHttpUrl(String url){

        return url != null && !url.trim().isEmpty() && (
                url.trim().toLowerCase().startsWith("http://") ||
                        url.trim().toLowerCase().startsWith("https://"));
    }

    final void printMsg(String msg){
        LogHelper.e(getClass().getSimpleName(), msg);
    }

    final void toTwitterShare(Activity activity,
                                     Object callback,
                                     String twitterText,
                                     Uri twitterImageUri){

        // The listener is set before the activity check so that even this early error reaches the
        // caller.
        TwitterListenerHolder.getInstance().setListener(callback);

        if(activity == null){
            TwitterListenerHolder.getInstance().notifyError("activity is null");
            return ;
        }

        // When called from share, mTwitterSession either holds an unexpired token or was just set
        // by ShareAuthCallback.
        final Intent intent = new ComposerActivity.Builder(activity)
                .text(twitterText)
                .session(mTwitterSession)
                .image(twitterImageUri)
                .createIntent();
        activity.startActivity(intent);
    }

    public String getCurrentAccessToken(){

        // A session whose token has expired is discarded here, so the next share will authorize
        // again.
        if (mTwitterSession != null && !mTwitterSession.getAuthToken().isExpired()) {
            return ( (TwitterAuthToken)mTwitterSession.getAuthToken()).token;
        }

        mTwitterSession = null;
        return "";
    }

    public String getCurrentSecret(){
        if (mTwitterSession != null && !mTwitterSession.getAuthToken().isExpired()) {
            return ( (TwitterAuthToken)mTwitterSession.getAuthToken()).secret;
        }

        mTwitterSession = null;
        return "";
    }


    public void initSdk(Context context,
                        String twitterKey,
                        String twitterSecret) {

        // Missing or blank credentials leave Twitter uninitialized and the auth client null, with
        // no error reported.
        if (context == null || twitterKey == null || twitterSecret == null || twitterKey.trim().isEmpty() || twitterSecret.trim().isEmpty()) {
            return;
        }

        printMsg("twitterKey= " + twitterKey);
        Twitter.initialize(
                new TwitterConfig.Builder(context)
                        .logger(new DefaultLogger(Log.DEBUG))
                        .twitterAuthConfig(new TwitterAuthConfig(twitterKey, twitterSecret))
                        .debug(true)
                        .build()
        );

        mTwitterAuthClient = new TwitterAuthClient();
    }

    public void logout(){
        mTwitterSession = null;
    }


        public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {


            if (mTwitterAuthClient == null) {
                return;
            }

            // Results for other request codes are ignored, so the host may forward every activity
            // result.
            if (requestCode == TwitterAuthConfig.DEFAULT_AUTH_REQUEST_CODE) {
                mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
            }
        }


    /**
     * 分享
     *
     * @param activity Activity
     * @param twitterText 分享内容
     * @param twitterImageUri 图片
     * @param callback 分享回调
     */
    public void share(Activity activity, String twitterText, Uri
            twitterImageUri, Object callback) {

        // Set first so that each validation failure below is delivered to this callback and then
        // cleared.
        TwitterListenerHolder.getInstance().setListener(callback);

        if (activity == null) {
            printMsg("activity is null");
            TwitterListenerHolder.getInstance().notifyError("activity is null");
            return ;
        }

        if (twitterText == null || twitterText.trim().isEmpty()) {
            printMsg("text is null ");
            TwitterListenerHolder.getInstance().notifyError("text is null ");
            return ;
        }

        if (mTwitterAuthClient == null) {
            printMsg("twitterAuthClient is null ");
            TwitterListenerHolder.getInstance().notifyError("twitterAuthClient is null ");
            return;
        }

        // An empty token means no session or an expired one; authorize then runs and
        // ShareAuthCallback resumes the share.
        if (getCurrentAccessToken() == null || "".equals(getCurrentAccessToken())) {
            mTwitterAuthClient.authorize( activity, new ShareAuthCallback(TwitterSdk2.this,
                    activity, callback, twitterText, twitterImageUri) );
        } else {
            toTwitterShare(activity, callback, twitterText, twitterImageUri);
        }

    }

    public void toLogin(Activity activity, Object callBackObj){

        // Without initSdk or an activity, the login is dropped and the callback is never called.
        if (mTwitterAuthClient == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        mTwitterAuthClient.authorize(activity, new LoginCallback(TwitterSdk2.this, callBackObj));
    }

}
