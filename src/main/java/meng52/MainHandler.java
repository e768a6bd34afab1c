/*
 * Holds one lazily built main-looper Handler that is shared across the process.
 */
package meng52;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler：post 的任务在主线程执行。
 */
public final class MainHandler extends Handler {
    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        // The volatile field lets this unlocked check see a finished instance, and the locked
        // recheck stops two threads from both constructing one.
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }
}
