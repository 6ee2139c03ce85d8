/*
 * The class extends the shared DeviceUtil, so the shared statics can also be reached through this
 * class name, and it adds network, OS, SIM and identity facts. Every method is static and reads
 * the system or the clock on each call, with no cached state.
 */
package com.ixderia.sgsdk.sgtool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The account SDK's device facts; channel, IMEI and the app meta-data come from the shared tool.
 */
public class DeviceUtil extends com.ixderia.sgsdkproject.sgtool.DeviceUtil {

    /** First non-loopback IPv4 address, or "". */
    public static String getLocalIpAddress(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system lists them, so with
            // several networks the first non-loopback IPv4 address wins. IPv6 addresses are
            // skipped.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, such as getNetworkInterfaces returning null, ends in "".
            e.printStackTrace();
        }
        return "";
    }

    /** "wifi", "mobile" or "" from the active network. */
    public static String getNetWorkTypeName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected also gives "".
        if (info == null || !info.isConnected()) {
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Connected types other than Wi-Fi and mobile, for example Ethernet, give "".
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "";
    }

    public static String getOSType() {
        return "android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSubscriberId can throw a SecurityException without the phone-state permission,
            // and the catch turns that into "".
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's identity: its package name. */
    public static String getAppToken(Context context) {
        return context.getPackageName();
    }

    /** The device's identity: Settings.Secure.ANDROID_ID, or "". */
    public static String getPhoneToken(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Unix time in seconds. */
    public static String getTime() {
        // Integer division drops the milliseconds, so 12,345 ms gives "12".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
