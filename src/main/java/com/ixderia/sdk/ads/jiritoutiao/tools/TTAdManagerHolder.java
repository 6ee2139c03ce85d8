package com.ixderia.sdk.ads.jiritoutiao.tools;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * One TTAdManager for the process. The SDK is started on the first call, with that call's app id;
 * later calls get the same manager whatever app id they pass.
 */
public class TTAdManagerHolder {

    private static TTAdManager sTTAdManager;

    /**
     * Synchronized so that two threads calling at once cannot both start the SDK.
     */
    public static synchronized TTAdManager getInstance(Context context, String appId) {
        if (sTTAdManager == null) {
            // The application context is passed because the manager lives as long as the process.
            sTTAdManager = TTAdSdk.init(context.getApplicationContext(), appId);
        }
        return sTTAdManager;
    }
}
