package com.ixderia.sgsdkproject.sgtool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

/**
 * Device and app facts read from the system and the manifest's meta-data.
 */
public class DeviceUtil {

    /**
     * A manifest meta-data value as text (numbers included), or null when it is absent.
     */
    public static String getAppMetaData(Context context, String key) {
        // A null context or key gives null, not an exception.
        if (context == null || key == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // get() accepts values of any type; getString would miss numbers.
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            // An integer such as 1001 comes back as "1001".
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getUmengChannel(Context context) {
        // Null when the manifest has no such entry; loadConfig sends that value on as it is.
        return getAppMetaData(context, "UMENG_CHANNEL");
    }

    public static String getChannel(Context context) {
        return getAppMetaData(context, "SG_CHANNEL");
    }

    public static String getAppKey(Context context) {
        return getAppMetaData(context, "SG_APPKEY");
    }

    public static String getVersionName(Context context) {
        return AppInfoUtil.getVersionName(context);
    }

    /**
     * The device id: ANDROID_ID, as apps may no longer read the IMEI; "" when there is none.
     */
    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Counts only a connected network, not one still connecting.
        return info != null && info.isConnected();
    }
}
