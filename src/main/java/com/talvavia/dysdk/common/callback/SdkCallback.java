/*
 * Lifecycle callback with start and finish hooks, success with a string map, and failure with an
 * int code and a message.
 */
package com.talvavia.dysdk.common.callback;

import java.util.Map;

public interface SdkCallback {
    public void onStart();
    public void onFinish();
    public void onSuccess(Map<String,String> params);
    public void onFailure(int code,String msg);
}
