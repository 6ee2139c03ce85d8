/*
 * Leaves the splash entirely to the activity named by getSplashClass; every ad method here is a
 * stub, with isAdsPrepared always true and showAds returning null. Both init methods store the
 * listener in a public static field.
 */
package com.ixderia.sdk.ads.tencentgdt;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGNative2SplashAdsPluginAdapter;
import com.ixderia.sdk.ads.util.Arrays;

public class TencentGdtNative2SplashAdsPlugin extends SGNative2SplashAdsPluginAdapter {
    private String[] supportedMethods = {"initAds", "loadAds", "showAds", "isAdsPrepared", "onDestroy", "onBackPressed"};
    public static SGAdsListener sgAdsListener = null;

    public TencentGdtNative2SplashAdsPlugin() {
    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {
        sgAdsListener = listener;
    }

    @Override
    public void initPluginInActivity(SGAdsListener listener) {
        sgAdsListener = listener;
    }

    @Override
    public String getSplashClass() {
        // Returned as a fully qualified name string, so renaming or moving that activity class is
        // not caught at compile time.
        return "com.ixderia.sdk.ads.tencentgdt.activitys.Native2SplashActivity";
    }

    @Override
    public void loadAds() {
    }

    @Override
    public boolean isAdsPrepared() {
        return true;
    }

    @Override
    public String showAds() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(this.supportedMethods, method);
    }
}
