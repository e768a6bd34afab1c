/*
 * Lets page script call static Java methods by name and lets Java post messages back. A method
 * name containing "createClass" picks the reflection target, which is accepted only when the given
 * class name resolves to Tools. Any other name is then invoked on that class as a public static
 * method taking one String. callJs wraps a name and value in JSON and hands it to the activity
 * stored by the constructor.
 */
package meng52;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class BindingJs {
    public static Class<?> funClass = null;
    private static MainActivity mMainActivity;

    public BindingJs(MainActivity ma){
        mMainActivity = ma;
    }

    public static void callJs(String methodName,Object prama){
        JSONObject obj = new JSONObject();
        try{
            obj.put("method", methodName);
            obj.put("prama", prama);
            mMainActivity.callJs(obj.toString());
        }catch (JSONException e){
            e.printStackTrace();
            Log.e("===error===callJs2===", methodName);
        }
    }


    @JavascriptInterface
    public void call(final String methodName) {
        callWithBack(methodName, "");
    }

    @JavascriptInterface
    public void callWithBack(final String methodName, String param){
        if (methodName.indexOf("createClass") > -1) {
            try {
                Class<?> cls = Class.forName(param);
                if (cls == Tools.class) {
                    funClass = cls;
                } else {
                    Log.e("===error===createClass===", param);
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }else{
            // Until a createClass call has succeeded, every other call is dropped silently.
            if (funClass != null){
                try {
                    Method method = funClass.getMethod(methodName, param.getClass());
                    method.invoke(null, param);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("===error===method===", methodName);
                }
            }
        }


    }
}
