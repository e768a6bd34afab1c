package com.talvavia.dysdk.ui.activity;

import com.talvavia.dysdk.plugins.twitter.CallBack;

/**
 * Twitter login result; the token and secret are kept in twitterToken and twitterSecret for the share step.
 */
class Share3LoginCallback implements CallBack.LoginCallBack {

    final Share3Activity activity;

    Share3LoginCallback(Share3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        // Cleared so a failed login leaves no stale credentials behind.
        activity.twitterToken = "";
        activity.twitterSecret = "";
        activity.showToastText("login fail");
        activity.onShareError("login fail");
    }

    @Override
    public void onSuccess(String token, String secret) {
        activity.twitterToken = token;
        activity.twitterSecret = secret;
        activity.requestStoragePermission();
    }

}
