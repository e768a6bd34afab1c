/*
 * Uncaught exception handler that prints the stack trace and logs the throwable's text, or a fixed
 * placeholder for null, under the SDK tag. It does not pass the exception on to any other handler.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.common.utils.LogHelper;

class UncaughtLogHandler implements Thread.UncaughtExceptionHandler {
    final SdkCore sdk;

    UncaughtLogHandler(SdkCore sdk) {
        this.sdk = sdk;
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
    }
}
