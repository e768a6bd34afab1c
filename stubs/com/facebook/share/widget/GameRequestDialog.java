// Stand-in for the Facebook SDK's GameRequestDialog: opens the invite screen; RESULT_OK sends the request.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.List;

public class GameRequestDialog {
    public static final String ACTION_GAME_REQUEST = "com.facebook.share.GAME_REQUEST";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_RECIPIENTS = "recipients";

    public static final class Result {
        private final String requestId;
        private final List<String> recipients;

        Result(String requestId, List<String> recipients) {
            this.requestId = requestId;
            this.recipients = recipients;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return recipients;
        }
    }

    private final Activity activity;
    private String message;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Result> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.GAME_REQUEST_CODE, (resultCode, data) -> {
            // Every outcome but RESULT_OK with a message ends in onCancel, and onError is never
            // called, unlike the SDK, which reports failed requests through onError.
            if (resultCode == Activity.RESULT_OK && message != null) {
                // The chosen friends come back in the result; the request id is made from the message and time.
                ArrayList<String> to = data == null ? null : data.getStringArrayListExtra(EXTRA_RECIPIENTS);
                callback.onSuccess(new Result(Integer.toHexString(message.hashCode()) + System.currentTimeMillis(),
                        to == null ? new ArrayList<>() : to));
            } else {
                callback.onCancel();
            }
            message = null;
        });
    }

    public void show(GameRequestContent content) {
        message = content.getMessage() == null ? "" : content.getMessage();
        Intent intent = new Intent(ACTION_GAME_REQUEST);
        intent.putExtra(EXTRA_MESSAGE, message);
        activity.startActivityForResult(intent, CallbackManagerImpl.GAME_REQUEST_CODE);
    }
}
