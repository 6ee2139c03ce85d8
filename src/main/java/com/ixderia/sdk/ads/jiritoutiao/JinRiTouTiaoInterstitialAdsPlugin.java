/*
 * Shows an interstitial by starting a separate activity, rather than drawing into the current one.
 * initPluginInActivity stores the listener in a public static field, which makes it reachable
 * without an instance of this plugin. showAds reports a begin event and then launches the
 * activity. Loading and readiness are not tracked here.
 */
package com.ixderia.sdk.ads.jiritoutiao;

import android.content.Intent;

import com.ixderia.sdk.ads.jiritoutiao.activitys.JinRiToutTiaoInteractionExpressActivity;
import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGInterstitialAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;

import java.util.HashMap;
import java.util.Map;

public class JinRiTouTiaoInterstitialAdsPlugin extends SGInterstitialAdsPluginAdapter {
    private String[] supportedMethods = {
        "initAds",
        "loadAds",
        "showAds",
        "onBackPressed",
    };

    /**
     * Because the field is static, the listener set by the latest initPluginInActivity call
     * replaces any earlier one for all instances.
     */
    public static SGAdsListener sgAdsListener;
    @Override
    public void onDestroy() {

    }

    @Override
    public void initPluginInActivity(SGAdsListener sgAdsListener) {
        JinRiTouTiaoInterstitialAdsPlugin.sgAdsListener = sgAdsListener;
    }

    @Override
    public String showAds() {
		
        Map<String, String> analyseData = new HashMap<String, String>();
        analyseData.put(AnalyseConstant.ADS_NETTYPE, "39");
        analyseData.put(AnalyseConstant.ADS_TYPENAME, "inters");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, analyseData);

		
        // The analytics event is reported before the activity starts, whatever happens to the ad
        // afterwards.
        Intent intent = new Intent(SGAdsProxy.getInstance().getActivity(), JinRiToutTiaoInteractionExpressActivity.class);
        // The activity is started with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SGAdsProxy.getInstance().getActivity().startActivity(intent);

        return "";
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void initPluginInApplication(SGAdsListener sgAdsListener) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so the back press is not consumed by this plugin.
        return false;
    }

    @Override
    public boolean isAdsPrepared() {
        // Always answers true; readiness is left to the launched activity.
        return true;
    }

    @Override
    public void loadAds() {

    }
}
