// Stand-in for the Facebook SDK's ShareDialog: opens the share screen; RESULT_OK shares, RESULT_CANCELED cancels.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    public static final String EXTRA_URL = "url";

    public enum Mode {
        FEED
    }

    private final Activity activity;
    private String sharedUrl;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        // True only for ShareLinkContent; the SDK can also show photo, video and other content
        // where the device supports it.
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && sharedUrl != null) {
                // The post id is made from the shared link and the time it was posted.
                callback.onSuccess(new Sharer.Result(Integer.toHexString(sharedUrl.hashCode()) + "_" + System.currentTimeMillis()));
            } else {
                callback.onCancel();
            }
            sharedUrl = null;
        });
    }

    /**
     * The mode is ignored.
     */
    public void show(ShareLinkContent content, Mode mode) {
        sharedUrl = String.valueOf(content.getContentUrl());
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra(EXTRA_URL, sharedUrl);
        activity.startActivityForResult(intent, CallbackManagerImpl.SHARE_REQUEST_CODE);
    }
}
