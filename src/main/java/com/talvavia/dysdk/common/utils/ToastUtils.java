package com.talvavia.dysdk.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 *
 * @description: Toast对象工具类，防止多次显示
 */

public class ToastUtils {
    /**
     * Shared by the whole process: the same text is shown at most once every 2000 ms, while
     * different text shows at once.
     */
    private static String lastMessage = "";
    private static long lastShowTime = 0;
    private static Toast toast ;

    public static void showToastRes(Context context, int resId){
        if(null == context){
            return;
        }
        showToast(context, context.getResources().getString(resId));
    }

    /*
      显示消息
      param context 上下文
      param message 消息
    */
    public static void showToast(Context context, String message){
        // Null, empty or blank messages are ignored without error.
        if(null != context && null != message && !message.trim().isEmpty()){
            if(null == toast){
                // One Toast is created on the first call and reused, so later messages replace its
                // text instead of stacking. It lives as long as the process, so it holds the
                // application context, not the caller's activity.
                toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            }
            if(null == lastMessage || !lastMessage.equals(message)
                    || System.currentTimeMillis() - lastShowTime >= 2000) {
                lastMessage = message;
                toast.setText(message);
                toast.show();
                lastShowTime = System.currentTimeMillis();
            }
        }
    }
}
