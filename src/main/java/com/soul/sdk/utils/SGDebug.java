/*
 * Wraps android.util.Log in two families that share one static switch: d, i, v and w log only
 * while debug is true, while the print_ methods log regardless. Every message goes through
 * String.valueOf, so a null message logs as the text null. The one-argument forms all use the
 * fixed SGDebug tag.
 */
package com.soul.sdk.utils;

import android.util.Log;

/**
 * Host SDK logger: d/i/v/w print only in debug mode (set by SGProxy.init), print_* always.
 * The tag is the simple class name of the object given, or "SGDebug".
 */
public class SGDebug {
    private static final String TAG = "SGDebug";
    /**
     * Static and unsynchronized, off until setDebug(true); one call changes logging for every
     * caller in the process.
     */
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * A String argument is used as the tag itself, as AdsProxy does with its log tag. Any other
     * object gives its class's simple name, and null gives SGDebug.
     */
    private static String tag(Object obj) {
        if (obj == null) {
            return TAG;
        }
        return obj instanceof String ? (String) obj : obj.getClass().getSimpleName();
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(Object obj, String msg) {
        if (debug) {
            Log.d(tag(obj), String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(Object obj, String msg) {
        if (debug) {
            Log.i(tag(obj), String.valueOf(msg));
        }
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(Object obj, String msg) {
        if (debug) {
            Log.v(tag(obj), String.valueOf(msg));
        }
    }

    /**
     * The only w form: it has no object overload, so it always logs under SGDebug.
     */
    public static void w(String msg) {
        if (debug) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void print_d(String msg) {
        print_d(TAG, msg);
    }

    public static void print_d(Object obj, String msg) {
        Log.d(tag(obj), String.valueOf(msg));
    }

    public static void print_i(String msg) {
        print_i(TAG, msg);
    }

    public static void print_i(Object obj, String msg) {
        Log.i(tag(obj), String.valueOf(msg));
    }

    public static void print_v(String msg) {
        print_v(TAG, msg);
    }

    public static void print_v(Object obj, String msg) {
        Log.v(tag(obj), String.valueOf(msg));
    }

    public static void print_w(String msg) {
        print_w(TAG, msg);
    }

    public static void print_w(Object obj, String msg) {
        Log.w(tag(obj), String.valueOf(msg));
    }
}
