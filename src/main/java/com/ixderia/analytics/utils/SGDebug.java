/*
 * Messages go through String.valueOf, so a null message logs as the text "null". print_w and
 * print_d tag each line with the simple class name of the given object, or with the shared tag
 * when that object is null.
 */
package com.ixderia.analytics.utils;

import android.util.Log;

/**
 * Analytics logger: w prints only in debug mode (set through SGAgent), print_* always.
 */
public class SGDebug {
    private static final String TAG = "SGAgent";
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void w(String msg) {
        if (debug) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void print_w(Object obj, String msg) {
        Log.w(obj == null ? TAG : obj.getClass().getSimpleName(), String.valueOf(msg));
    }

    public static void print_d(Object obj, String msg) {
        Log.d(obj == null ? TAG : obj.getClass().getSimpleName(), String.valueOf(msg));
    }
}
