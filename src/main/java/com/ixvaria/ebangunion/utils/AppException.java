/*
 * Logs each uncaught exception with the thread's name, then passes it on to the handler that was
 * the default when this instance was made, so the platform's usual crash handling still runs.
 */
package com.ixvaria.ebangunion.utils;

import android.content.Context;
import android.util.Log;

/**
 * 全局未捕获异常处理：记录日志后交给原来的默认处理器
 */
public class AppException implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "AppException";

    private final Thread.UncaughtExceptionHandler defaultHandler;

    private AppException() {
        // The previous handler is taken once, here, so a default set later is not seen; when there
        // was none, the null check below leaves the exception logged only.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static AppException getAppExceptionHandler(Context context) {
        return new AppException();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "uncaught exception in thread " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
