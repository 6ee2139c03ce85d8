/* Stand-in for the TouTiao AppLog SDK (not available): keeps the settings and writes each report
 * to the Android log under the tag "AppLog" instead of sending it. */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

public class AppLog {
    static final String TAG = "AppLog";
    private static InitConfig config;
    private static String userUniqueId;

    /** The stand-in has no debug log of its own; reports are always written. */
    public static void setEnableLog(boolean enable) {
    }

    public static void init(Context context, InitConfig initConfig) {
        config = initConfig;
        Log.i(TAG, "init appId=" + initConfig.appId + " channel=" + initConfig.channel + " appName=" + initConfig.appName
                + " play=" + initConfig.enablePlay);
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
        report("user_unique_id", id);
    }

    static void report(String event, String params) {
        if (config == null) {
            Log.w(TAG, "not initialised, dropped " + event);
            return;
        }
        Log.i(TAG, event + " " + params + (userUniqueId == null ? "" : " uid=" + userUniqueId));
    }
}
