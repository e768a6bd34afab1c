/*
 * Receives the deferred app link result from the Facebook SDK and forwards it as a string to a
 * public fetchDeferredAppLinkData_callBack(String) method, looked up by reflection on the
 * caller-supplied context object.
 */
package com.talvavia.dysdk.facebook;

import com.facebook.applinks.AppLinkData;

import java.lang.reflect.Method;

class DeferredLinkCallback implements AppLinkData.CompletionHandler {

    DeferredLinkCallback(FacebookSdk2 sdk,Object context) {
        this.sdk = sdk;
        this.context = context;
    }

    private  Object context;
    private FacebookSdk2 sdk;

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        if (context == null)
            return;

        try {
            Method on = context.getClass().getMethod("fetchDeferredAppLinkData_callBack", String.class);
            on.setAccessible(true);
            // Null link data and a missing target URI both become "", so the receiver always gets
            // a string. Any reflection failure, such as the method being absent or throwing, is
            // printed and swallowed here.
            on.invoke(context, appLinkData == null || appLinkData.getTargetUri() == null ? "" : appLinkData.getTargetUri().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
