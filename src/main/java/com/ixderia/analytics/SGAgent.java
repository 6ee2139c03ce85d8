/*
 * initSdk has to run first. It stores the application context and sets the flag that gates
 * onResume, onPause and exitSdk, while reportServerException logs whether or not it has run.
 * onResume stamps the session start, and onPause logs the elapsed time and resets the stamp, so an
 * onPause without a matching onResume logs nothing. exitSdk closes any open session through
 * onPause before it clears the flag.
 */
package com.ixderia.analytics;

import android.content.Context;
import android.util.Log;

import com.ixderia.analytics.utils.SGDebug;

/**
 * Local analytics: keeps the session state and logs what is reported (no analytics endpoint
 * exists). Calls before initSdk and repeated exits do no harm.
 */
public class SGAgent {
    private static final String TAG = "SGAgent";
    private static Context sContext;
    private static boolean sInited = false;
    /**
     * 0 means no open session, and onPause checks for a value above 0 before logging.
     */
    private static long sSessionStart = 0;

    public static void setDebugMode(boolean isDebug) {
        SGDebug.setDebug(isDebug);
    }

    public static void initSdk(Context context, boolean isDebug) {
        setDebugMode(isDebug);
        sContext = context.getApplicationContext();
        sInited = true;
        Log.i(TAG, "initSdk " + sContext.getPackageName());
    }

    public static boolean isInited() {
        return sInited;
    }

    public static void onResume(Context context) {
        if (sInited) {
            sSessionStart = System.currentTimeMillis();
        }
    }

    public static void onPause(Context context) {
        if (sInited && sSessionStart > 0) {
            // Resuming at 1,000 ms and pausing at 4,500 ms logs "session 3500 ms".
            Log.i(TAG, "session " + (System.currentTimeMillis() - sSessionStart) + " ms");
            sSessionStart = 0;
        }
    }

    public static void reportServerException(String url, String message) {
        Log.w(TAG, "server exception " + url + ": " + message);
    }

    public static void exitSdk() {
        if (sInited) {
            onPause(sContext);
            sInited = false;
            Log.i(TAG, "exitSdk");
        }
    }
}
