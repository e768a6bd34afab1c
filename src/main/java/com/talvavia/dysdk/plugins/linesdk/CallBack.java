/*
 * LINE login listener: success delivers a JSONObject, error a message, cancel nothing.
 */
package com.talvavia.dysdk.plugins.linesdk;

import org.json.JSONObject;

public interface CallBack {
    interface LoginCallBack {
        void onSuccess(JSONObject jsonObject);

        void onError(String message);

        void onCancel();
    }
}
