/*
 * Wraps android.util.Log so every SDK log line goes through one switch and one naming scheme: tags
 * get the prefix shunbdysdk_ and messages the prefix ======>>. For example e("BaseDialog", "x")
 * logs tag shunbdysdk_BaseDialog with message ======>>x. Each method returns what Log returns, or
 * -1 without logging when debug is false.
 */
package com.talvavia.dysdk.common.utils;

import android.util.Log;

/**
 *
 * @description:日志拦截
 */

public class LogHelper {

    /**
     * Public and mutable, read on every call; setting it false silences all levels at once.
     */
    public static boolean debug = true;
    private static final String prefix = "shunbdysdk_";
    private static final String messagePrefix = "======>>";

    public static int v(String tag, String message) {
        if (debug) {
            return Log.v(prefix + tag, messagePrefix + message);
        }
        // -1 marks a suppressed call, distinct from the byte count that Log returns.
        return -1;
    }

    public static int v(String tag, String message, Throwable throwable) {
        if (debug) {
            return Log.v(prefix + tag, messagePrefix + message, throwable);
        }
        return -1;
    }

    public static int i(String tag, String message) {
        if (debug) {
            return Log.i(prefix + tag, messagePrefix + message);
        }
        return -1;
    }

    public static int i(String tag, String message, Throwable throwable) {
        if (debug) {
            return Log.i(prefix + tag, messagePrefix + message, throwable);
        }
        return -1;
    }

    public static int d(String tag, String message) {
        if (debug) {
            return Log.d(prefix + tag, messagePrefix + message);
        }
        return -1;
    }

    public static int d(String tag, String message, Throwable throwable) {
        if (debug) {
            return Log.d(prefix + tag, messagePrefix + message, throwable);
        }
        return -1;
    }

    public static int w(String tag, String message) {
        if (debug) {
            return Log.w(prefix + tag, messagePrefix + message);
        }
        return -1;
    }

    /**
     * This overload has no message, so only the tag prefix is applied and the throwable is logged
     * on its own.
     */
    public static int w(String tag, Throwable throwable) {
        if (debug) {
            return Log.w(prefix + tag, throwable);
        }
        return -1;
    }

    public static int w(String tag, String message, Throwable throwable) {
        if (debug) {
            return Log.w(prefix + tag, messagePrefix + message, throwable);
        }
        return -1;
    }

    public static int e(String tag, String message) {
        if (debug) {
            return Log.e(prefix + tag, messagePrefix + message);
        }
        return -1;
    }

    public static int e(String tag, String message, Throwable throwable) {
        if (debug) {
            return Log.e(prefix + tag, messagePrefix + message, throwable);
        }
        return -1;
    }

}
