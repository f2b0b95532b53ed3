package com.ads.sdk.core;

import android.util.Log;

/**
 * The SDK's log lines, all under one tag in the Android log.
 */
public class Logger {
    private static final String TAG = "AdSdk";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
