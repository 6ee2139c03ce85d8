package com.ixderia.sgsdkproject.sgtool;

import android.util.Log;

/**
 * Log wrapper of the shared tools; d/i/v only print in debug mode, w/e always.
 */
public class SGLog {
    private static final String TAG = "SGLog";
    /**
     * Off by default, so d and i print nothing until setDebugMode(true).
     */
    private static boolean debugMode = false;

    public static void setDebugMode(boolean mode) {
        debugMode = mode;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debugMode) {
            // String.valueOf logs a null message as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    /** Tagged with the simple class name of the object. */
    public static void d(Object tag, String msg) {
        // tag must not be null; getClass on it would throw.
        d(tag.getClass().getSimpleName(), msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        // Warnings and errors print regardless of debugMode.
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
