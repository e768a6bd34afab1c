/*
 * Reports the outcome of a ShareDialog built by getShareDialog to a context object by reflection:
 * onSuccess(String) with the post id, onCancel(), and onError(String). Unlike ShareLinkCallback,
 * it keeps one context for its whole life and shows no toast when that context is null.
 */
package com.talvavia.dysdk.facebook;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import java.lang.reflect.Method;

class ShareResultCallback implements FacebookCallback {
    private Object context;
    private FacebookSdk2 sdk;

    ShareResultCallback(FacebookSdk2 sdk, Object context) {
        this.sdk = sdk;
        this.context = context;
    }


    public void dispatchSuccess(Sharer.Result result) {
        if (context == null)
            return;
        try {
            Method on = context.getClass().getMethod("onSuccess", String.class);
            on.setAccessible(true);
            // Passes the post id unchanged, so the receiver may get null, whereas
            // ShareLinkCallback turns a null or blank id into "".
            on.invoke(context, result.getPostId());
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

        if (e != null)
            e.printStackTrace();

        if (context == null)
            return;

        try {
            Method on = context.getClass().getMethod("onError", String.class);
            on.setAccessible(true);
            // A null exception sends " FacebookException is null"; otherwise the receiver gets the
            // exception's own message.
            on.invoke(context, e == null ? " FacebookException is null" : e.getMessage());//callback method
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    @Override
    public void onSuccess(Object result) {
        // Casts without checking, so the SDK must deliver a Sharer.Result here.
        dispatchSuccess((Sharer.Result) result);
    }

}
