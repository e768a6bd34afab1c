/*
 * Translates the tweet composer's broadcast actions into one outcome for the pending share
 * listener: upload success, upload failure with its error message, or cancel.
 */
package com.talvavia.dysdk.twitter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TwitterShareReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without an action, and actions that match none of the three below, leave the
        // listener pending.
        if(intent.getAction() == null){
            return;
        }

        Log.e("TwitterShareReceiver", "=======" + intent.getAction());

        if (intent.getAction().equals("com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS")) {
            TwitterListenerHolder.getInstance().notifySuccess("");
        } else if (intent.getAction().equals("com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE")) {
            TwitterListenerHolder.getInstance().notifyError(intent.getStringExtra("EXTRA_ERROR_MSG"));
        } else if (intent.getAction().equals("com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL")) {
            TwitterListenerHolder.getInstance().notifyCancel();
        }

    }

}
