/*
 * Turns a game request dialog outcome into reflective calls on a caller-supplied context.
 * onSuccess(String) receives JSON describing the request, onCancel() takes no arguments, and
 * onError(String) receives the message. A null context skips every call, and reflection failures
 * are printed, not rethrown.
 */
package com.talvavia.dysdk.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class InviteCallback implements FacebookCallback {
    private Object context;
    private FacebookSdk2 sdk;

    InviteCallback(FacebookSdk2 sdk, Object context) {
        this.sdk = sdk;
        this.context = context;
    }


    /**
     * Builds {"request": id, "to": [recipients]}; for example, id "123" with recipients a and b
     * gives {"request":"123","to":["a","b"]}.
     */
    public void dispatchSuccess(GameRequestDialog.Result result) {
        String reqId = result.getRequestId();

        JSONObject jsObj = new JSONObject();

        try {

            jsObj.put("request", reqId);

            JSONArray arr = new JSONArray();
            List<String> recipients = result.getRequestRecipients();
            // A null or empty recipient list leaves "to" as an empty array.
            if (recipients != null && recipients.size() > 0) {
                for (int i = 0; i < recipients.size(); i++) {
                    arr.put(recipients.get(i));
                }
            }

            jsObj.put("to", arr);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The context is checked only after the JSON is built, so a null context wastes that work
        // but calls nothing.
        if (context == null)
            return;
        try {
            Method on = context.getClass().getMethod("onSuccess", String.class);
            on.setAccessible(true);
            on.invoke(context, jsObj.toString());//callback method
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCancel() {
        if (context == null)
            return;
        try {
            Method cancel = context.getClass().getMethod("onCancel");//callback method
            cancel.setAccessible(true);
            cancel.invoke(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(FacebookException e) {

        // The exception is printed before the context check, so errors are logged even when nobody
        // receives them.
        if (e != null)
            e.printStackTrace();

        if (context == null)
            return;

        try {
            Method on = context.getClass().getMethod("onError", String.class);
            on.setAccessible(true);
            // A null exception sends " FacebookException is null", leading space included.
            on.invoke(context, e == null ? " FacebookException is null" : e.getMessage());//callback method
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * Casts without checking, so the SDK must deliver a GameRequestDialog.Result here.
     */
    @Override
    public void onSuccess(Object result) {
        dispatchSuccess((GameRequestDialog.Result) result);
    }

}
