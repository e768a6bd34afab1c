/*
 * Uncaught exception handler that prints the stack trace and logs the throwable's text, or a fixed
 * placeholder when it is null, under the SDK tag. It then hands the same thread and throwable to
 * the handler it wraps.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.common.utils.LogHelper;

class ChainedExceptionHandler implements Thread.UncaughtExceptionHandler {
    final SdkCore sdk;
    final Thread.UncaughtExceptionHandler defaultHandler;

    ChainedExceptionHandler(SdkCore sdk, Thread.UncaughtExceptionHandler defaultHandler) {
        this.sdk = sdk;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (ex != null) {
            ex.printStackTrace();
        }

        String res;
        if (ex == null) {
            res = "ex is null ";
        } else {
            res = ex.toString();
        }

        LogHelper.i(sdk.tag, res);
        // Delegating last means the log line is written before the wrapped handler runs, which may
        // end the process.
        defaultHandler.uncaughtException(thread, ex);
    }
}
