/*
 * Adapts the response callback for a byte download: the BytesResult goes unchanged to
 * handleImageResult on Share3Activity.
 */
package com.talvavia.dysdk.ui.activity;

import com.talvavia.dysdk.business.ResponseCallback;
import com.talvavia.dysdk.business.response.BytesResult;

class Share3ResultCallback implements ResponseCallback<BytesResult> {

    final Share3Activity activity;

    Share3ResultCallback(Share3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BytesResult bytesResult) {
        activity.handleImageResult(bytesResult);
    }

}
