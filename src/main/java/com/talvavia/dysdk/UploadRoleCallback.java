/*
 * Handles the role upload response. It updates SdkCore's sdkServerId from a successful result and
 * reports the outcome to the caller's listener, or logs it when no listener was given.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.UploadRoleResult;

class UploadRoleCallback implements ResponseCallback<UploadRoleResult> {
    final SdkCore sdk;
    final ShunbDySdkListener.UploadRoleDataListener listener;

    UploadRoleCallback(SdkCore sdk, ShunbDySdkListener.UploadRoleDataListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void onResult(UploadRoleResult result) {
        // On failure the previous sdkServerId is kept rather than cleared.
        sdk.sdkServerId = result.isSuccess() ? result.getSdkServerId() : sdk.sdkServerId;
        if (listener == null) {
            sdk.logError("UploadRoleResult seccuss? " + result.isSuccess());
        } else {
            // On success the listener gets true and "ok", and on failure it gets false and the
            // result's getErrorMsg() text.
            listener.onCallBack(result.isSuccess(), result.isSuccess() ? "ok" : result.getErrorMsg());
        }
    }
}
