/*
 * Holds one process-wide Context in a static field; getAppContext returns null until setAppContext
 * has run.
 */
package com.ixderia.sgsdk.sgapp;

import android.content.Context;

/**
 *  所有操作App级别的工具方法都在这里统一设置
 */

public class SGAppUtils {
    private static Context mContext;

    public static void setAppContext(Context context){
        mContext = context;
    }

    public static Context getAppContext() {
        return mContext;
    }
}
