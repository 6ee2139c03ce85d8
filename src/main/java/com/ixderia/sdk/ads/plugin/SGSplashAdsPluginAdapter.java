/*
 * Splash base with no-op hide and lifecycle hooks, a back handler returning false, an analysis map
 * and an AdsInfo holder; it has no readiness flag and adds abstract getSplashClass.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.struct.AdsInfo;

import java.util.HashMap;
import java.util.Map;

abstract public class SGSplashAdsPluginAdapter implements SGAdsPlugin {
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
     * Private; duplicate keys overwrite and missing keys read as null.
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

    /**
     * Every concrete splash plugin must supply this string.
     */
    public abstract String getSplashClass();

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
