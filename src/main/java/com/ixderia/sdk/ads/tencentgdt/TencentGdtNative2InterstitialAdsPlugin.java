/*
 * Shows a native-style interstitial by starting Native2IntersActivity from the proxy's current
 * activity. It loads nothing itself, so loadAds is empty and isAdsPrepared always returns true.
 * Both init methods store the listener in a public static field, which can be reached without a
 * plugin instance.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.content.Intent;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGNative2InterstitialAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.tencentgdt.activitys.Native2IntersActivity;
import com.ixderia.sdk.ads.util.Arrays;

public class TencentGdtNative2InterstitialAdsPlugin extends SGNative2InterstitialAdsPluginAdapter {
    private String[] supportedMethods = {"initAds", "loadAds", "showAds", "isAdsPrepared", "onDestroy", "onBackPressed"};
    public static SGAdsListener sgAdsListener = null;

    public TencentGdtNative2InterstitialAdsPlugin() {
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
    public void loadAds() {
    }

    @Override
    public boolean isAdsPrepared() {
        return true;
    }

    @Override
    public String showAds() {
        Intent i = new Intent(SGAdsProxy.getInstance().getActivity(), Native2IntersActivity.class);
        SGAdsProxy.getInstance().getActivity().startActivity(i);
        // Unlike the plain interstitial plugin, this reports no analytics before starting the
        // activity, and it returns an empty string.
        return "";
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
