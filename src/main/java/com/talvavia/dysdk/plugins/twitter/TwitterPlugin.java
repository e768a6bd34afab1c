/*
 * Forwards Twitter login, sharing, session and activity-result calls to the instance held by the
 * PluginBase parent, whose class name getClassName supplies. Each method first checks
 * isInstanceNull and, if it reports no instance, returns early (the getters return an empty
 * string). Otherwise it finds the public target method by name and exact parameter types and
 * invokes it reflectively. Any lookup or invocation failure is printed and swallowed, so callers
 * never see an exception. initSdk must be forwarded before login or share can succeed on the
 * target.
 */
package com.talvavia.dysdk.plugins.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.talvavia.dysdk.ShunbDySdkListener;
import com.talvavia.dysdk.plugins.PluginBase;

import java.lang.reflect.Method;

public class TwitterPlugin extends PluginBase {


    @Override
    protected String getClassName() {
        // Names TwitterSdk2, whose public methods match every signature looked up below.
        return "com.talvavia.dysdk.twitter.TwitterSdk2";
    }

    public void forwardActivityResult(int requestCode,
                                      int resultCode,
                                      Intent data){
        if(isInstanceNull()){
            return;
        }

        try {
            // The target ignores results whose request code is not the default Twitter auth code,
            // so every activity result can be passed through.
            Method method = instance.getClass().getMethod("onActivityResult", int.class, int.class, Intent.class );
            method.setAccessible(true);
            method.invoke(instance, requestCode, resultCode, data);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void toLogin(Activity activity, Object callBackObj){

        if(isInstanceNull()){
            return;
        }

        try {
            // The callback is declared as Object on the target. It is later called reflectively
            // through onSuccess(String, String) and onError(String), the shape of
            // CallBack.LoginCallBack.
            Method method = instance.getClass().getMethod("toLogin", Activity.class, Object.class  );
            method.setAccessible(true);
            method.invoke(instance, activity, callBackObj);
        }catch(Exception e){
            e.printStackTrace();
        }


    }


    public void share(Activity activity,
                      String twitterText,
                      Uri twitterImageUri,
                      ShunbDySdkListener.ShareListener listener) {

        if(isInstanceNull()){
            return;
        }

        try {
            // The last parameter must be looked up as Object.class to match the target's
            // signature. Looking it up as ShareListener would throw NoSuchMethodException, and the
            // share would then do nothing apart from printing the stack trace.
            Method method = instance.getClass().getMethod(
                    "share",
                    Activity.class,
                    String.class,
                    Uri.class,
                    Object.class);
            method.setAccessible(true);
            method.invoke(instance, activity, twitterText, twitterImageUri, listener);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void initSdk(Context context,
                        String twitterKey,
                        String twitterSecret) {

        if(isInstanceNull()){
            return;
        }

        try {
            Method method = instance.getClass().getMethod("initSdk", Context.class, String.class, String.class);
            method.setAccessible(true);
            method.invoke(instance, context, twitterKey, twitterSecret);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public void logout() {

        if(isInstanceNull()){
            return;
        }

        try {
            Method method = instance.getClass().getMethod("logout");
            method.setAccessible(true);
            method.invoke(instance);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    public String getAccessToken() {

        if(isInstanceNull()){
            return "";
        }

        try {
            // The target returns an empty string when there is no session or its token has
            // expired, and it clears the session in that case.
            Method method = instance.getClass().getMethod("getCurrentAccessToken");
            method.setAccessible(true);
            return (String) method.invoke(instance);
        }catch(Exception e){
            e.printStackTrace();
        }

        // Reached only when the reflective call threw; the empty string matches the no-session
        // result.
        return "";
    }

    public String getSecret(){

        if(isInstanceNull()){
            return "";
        }

        try {
            Method method = instance.getClass().getMethod("getCurrentSecret");
            method.setAccessible(true);
            return (String) method.invoke(instance);
        }catch(Exception e){
            e.printStackTrace();
        }

        return "";
    }


}
