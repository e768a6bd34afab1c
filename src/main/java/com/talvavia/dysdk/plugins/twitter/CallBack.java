/*
 * Declares the login result contract: an access token and secret on success, or a message on
 * error.
 */
package com.talvavia.dysdk.plugins.twitter;

public interface CallBack {


    interface LoginCallBack{

        void onSuccess(String accessToken, String secret);

        void onError(String error);

    }

}
