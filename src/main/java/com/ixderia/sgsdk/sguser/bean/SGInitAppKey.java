/*
 * Static holder for the app key passed at initialization; it is null until setAppkey is called.
 */
package com.ixderia.sgsdk.sguser.bean;

/**
 * @Description: 初始化接口时传入的appkey
 */

public class SGInitAppKey {
    private static String appkey;

    public static String getAppkey() {
        return appkey;
    }

    public static void setAppkey(String appkey) {
        SGInitAppKey.appkey = appkey;
    }
}
