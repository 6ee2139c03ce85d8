/*
 * Stand-in for Umeng's common SDK configuration: keeps the settings and logs them.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled = false;
    private static String appKey;
    private static String channel;

    /**
     * This is only echoed in init's log here; the real SDK turns on its own logging.
     */
    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key, String chan, int deviceType, String pushSecret) {
        appKey = key;
        channel = chan;
        Log.i("UMConfigure", "init appkey=" + key + " channel=" + chan + " log=" + logEnabled);
    }

    public static boolean isInit() {
        return appKey != null;
    }
}
