/* Stand-in for the TouTiao AppLog SDK (not available): game events, reported through AppLog. */
package com.bytedance.applog;

/**
 * Each event here only reaches the Android log through AppLog.report, unlike the AppLog SDK, which
 * uploads it to its server.
 */
public class GameReportHelper {

    public static void onEventRegister(String method, boolean success) {
        AppLog.report("register", "method=" + method + " success=" + success);
    }

    public static void onEventLogin(String method, boolean success) {
        AppLog.report("login", "method=" + method + " success=" + success);
    }

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean success, int amount) {
        AppLog.report("purchase", "type=" + type + " name=" + name + " id=" + id + " num=" + num + " channel=" + channel
                + " currency=" + currency + " success=" + success + " amount=" + amount);
    }
}
