/*
 * Declares callback contracts for login, share and invite results, each reporting success, error
 * or cancel, plus a method that receives a deferred app link string.
 */
package com.talvavia.dysdk.plugins.facebook;

public interface CallBack {
    interface LoginCallBack {
        void onSuccess(String token, String userId);
        void onError(String msg);
        void onCancel();
    }

    interface ShareCallBack {
        void onSuccess(String str);
        void onError(String msg);
        void onCancel();


    }

    interface InviteCallBack {
        void onSuccess(String str);
        void onError(String msg);
        void onCancel();


    }

    void fetchDeferredAppLinkData_callBack(String link);
}
