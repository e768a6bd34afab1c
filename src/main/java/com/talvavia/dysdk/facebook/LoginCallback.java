/*
 * Adapts login results into reflective calls on a caller-supplied context object, registered by
 * FacebookSdk2.registerLoginCallback against a CallbackManager. A null context skips each call,
 * and reflection failures are printed, not rethrown.
 */
package com.talvavia.dysdk.facebook;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.lang.reflect.Method;

/**
 * Sends login results to context by reflection: onSuccess(token, userId), onCancel() and
 * onError(String).
 */
class LoginCallback implements FacebookCallback {
    private Object context;
    private FacebookSdk2 sdk;

    LoginCallback(FacebookSdk2 sdk, Object context) {
        this.sdk = sdk;
        this.context = context;
    }


    public void dispatchSuccess(LoginResult loginResult) {
        // Logs the user id before the context check, so it is written even when no receiver
        // exists.
        Log.e("userid", "=========>>" + loginResult.getAccessToken().getUserId());

        if (context == null)
            return;
        try {
            // The target needs a public onSuccess(String, String); the token string is passed
            // first and the user id second.
            Method on = context.getClass().getMethod("onSuccess", String.class, String.class);
            on.setAccessible(true);
            on.invoke(context, loginResult.getAccessToken().getToken(), loginResult.getAccessToken().getUserId());//callback method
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

        // The exception is printed before the context check, so it is always logged.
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

    @Override
    public void onSuccess(Object result) {
        // Casts without checking, so the result must be a LoginResult.
        dispatchSuccess((LoginResult) result);
    }

}
