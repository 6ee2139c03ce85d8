/*
 * Banner base giving no-op hide and lifecycle hooks, a back handler returning false, a readiness
 * flag, an analysis map and an AdsInfo holder; subclasses supply init, load, show, destroy and
 * isSupportMethod.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.struct.AdsInfo;

import java.util.HashMap;
import java.util.Map;

abstract public class SGBannerAdsPluginAdapter implements SGAdsPlugin {
    /**
     * Never assigned here; isAdsPrepared reports it directly.
     */
    public boolean mIsPrepared = false;

    @Override
    public boolean isAdsPrepared() {
        return mIsPrepared;
    }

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
     * Package-private; put on an existing key replaces its value, and get on an absent key returns
     * null.
     */
    Map<String, String> mAnalyseData = new HashMap<String, String>();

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
