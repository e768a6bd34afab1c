/*
 * Response handler for the user-active report sent by RoleUploadRunnable. It writes the result's
 * string form through SdkCore's logError, which it reaches through the owning runnable.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

class RoleUploadResultCallback implements ResponseCallback<EmptyResult> {
    final RoleUploadRunnable owner;

    RoleUploadResultCallback(RoleUploadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EmptyResult result) {
        owner.sdk.logError(result.toString());
    }
}
