package com.nf.util;

import android.util.Log;

/**
 * Log helpers for the nf modules, all under one tag.
 */
public class NFDebug {
    public static final String TAG = "NFDebug";

    public static void LogD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void LogI(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void LogV(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void LogE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
