/*
 * Bridges the framework's interstitial calls to a separate activity. showAds reports two analytics
 * events, both tagged with net type "25" and type name "inters", then starts InterstitialActivity
 * from the proxy's current activity. Nothing is loaded here, so loadAds is empty and isAdsPrepared
 * always returns true. The listener is kept in a public static field, which can be reached without
 * a plugin instance.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.content.Intent;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGInterstitialAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.tencentgdt.activitys.InterstitialActivity;
import com.ixderia.sdk.ads.util.Arrays;

import java.util.HashMap;
import java.util.Map;

public class TencentGdtInterstitialAdsPlugin extends SGInterstitialAdsPluginAdapter {
    /**
     * Names accepted by isSupportMethod; the membership test is done by Arrays.contain.
     */
    private String[] supportedMethods = {"initAds", "loadAds", "showAds", "isAdsPrepared", "onDestroy", "onBackPressed"};
    public static SGAdsListener sgAdsListener = null;

    public TencentGdtInterstitialAdsPlugin() {
    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {
    }

    @Override
    public void initPluginInActivity(SGAdsListener listener) {
        // Only the activity-time init stores the listener; the application-time init ignores it,
        // so the field stays null until this runs.
        sgAdsListener = listener;
    }

    @Override
    public void loadAds() {
    }

    @Override
    public String showAds() {
        Map<String, String> analyseValues = new HashMap();
        analyseValues.put(AnalyseConstant.ADS_NETTYPE, "25");
        analyseValues.put(AnalyseConstant.ADS_TYPENAME, "inters");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, analyseValues);
        Map<String, String> showAnalyseValues = new HashMap();
        showAnalyseValues.put(AnalyseConstant.ADS_NETTYPE, "25");
        showAnalyseValues.put(AnalyseConstant.ADS_TYPENAME, "inters");
        // The show event also carries the scene name from getOneAnalyseData, where the begin event
        // passes null.
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UMENG_SHOWADS, this.getOneAnalyseData(AnalyseConstant.SENCES_NAME), showAnalyseValues);
        Intent i = new Intent(SGAdsProxy.getInstance().getActivity(), InterstitialActivity.class);
        SGAdsProxy.getInstance().getActivity().startActivity(i);
        // Returns null; nothing that happens in the started activity comes back through this
        // return value.
        return null;
    }

    @Override
    public void hideAds() {
        super.hideAds();
    }

    @Override
    public boolean isAdsPrepared() {
        return true;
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
