/*
 * Response handler for EmptyResult calls that reads the result's success flag but neither changes
 * SdkCore state nor notifies anyone.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.EmptyResult;

class ResultAcknowledger implements ResponseCallback<EmptyResult> {
    final SdkCore sdk;

    ResultAcknowledger(SdkCore sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onResult(EmptyResult result) {
        result.isSuccess();
    }
}
