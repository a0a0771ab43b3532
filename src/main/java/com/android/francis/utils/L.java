package com.android.francis.utils;

import android.util.Log;

/**
 * Description : 日志工具
 */
public class L {

    private static final String TAG = "ebangunion";

    private L() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
