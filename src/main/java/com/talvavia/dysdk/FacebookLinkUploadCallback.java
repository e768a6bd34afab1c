/*
 * Handles the server's answer to the Facebook install report made by FacebookDeferredLinkCallback:
 * it logs the result's string form under the uploadFBLinkInstall tag and changes no SDK state.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;
import com.talvavia.dysdk.common.utils.LogHelper;

class FacebookLinkUploadCallback implements ResponseCallback<EmptyResult> {
    final FacebookDeferredLinkCallback owner;

    FacebookLinkUploadCallback(FacebookDeferredLinkCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EmptyResult result) {
        LogHelper.e("uploadFBLinkInstall", result.toString());
        result.isSuccess();
    }
}
