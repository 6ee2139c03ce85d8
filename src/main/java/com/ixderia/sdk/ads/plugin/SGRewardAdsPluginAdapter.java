/*
 * Rewarded-ad base with no-op hide and lifecycle hooks, a back handler returning false, a
 * protected readiness flag, an analysis map and an AdsInfo holder; isAdsPrepared, init, load,
 * show, destroy and isSupportMethod stay abstract.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.struct.AdsInfo;

import java.util.HashMap;
import java.util.Map;

abstract public class SGRewardAdsPluginAdapter implements SGAdsPlugin {
    /**
     * Protected, unlike the public flag in the other bases; nothing here reads or sets it.
     */
    protected boolean mIsPrepared = false;

    @Override
    public void hideAds() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Private, so it is reached only through the analysis methods.
     */
    private Map<String, String> mAnalyseData = new HashMap<String, String>();

    @Override
    public void initAnalyseData() {
        mAnalyseData.clear();
    }

    @Override
    public void addOneAnalyseData(String key, String value) {
        mAnalyseData.put(key, value);
    }

    @Override
    public String getOneAnalyseData(String key) {
        return mAnalyseData.get(key);
    }

    private AdsInfo adsInfo;

    @Override
    public void setAdsInfo(AdsInfo adsInfo) {
        this.adsInfo = adsInfo;
    }

    @Override
    public AdsInfo getAdsInfo() {
        return adsInfo;
    }
}
