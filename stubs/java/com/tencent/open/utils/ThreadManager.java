// Stand-in for Tencent QQ SDK's ThreadManager. Written from the app's call: the main thread's
// Handler.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {

    private static Handler mainHandler;

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
