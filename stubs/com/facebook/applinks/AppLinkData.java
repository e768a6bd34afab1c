// Stand-in for the Facebook SDK's AppLinkData: an install without a deferred link, answered with null.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    /**
     * Answers synchronously here, unlike the SDK.
     */
    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        // No ad click led to this install, so there is no deferred link to hand on.
        handler.onDeferredAppLinkDataFetched(null);
    }
}
