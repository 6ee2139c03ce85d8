/*
 * Native base that reports itself always ready, adds abstract click and exposure hooks, and holds
 * an optional SGNativeAdsListener along with an analysis map and an AdsInfo; back handling, init,
 * load, show, destroy and isSupportMethod stay abstract.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.listener.SGNativeAdsListener;
import com.ixderia.sdk.ads.struct.AdsInfo;

import java.util.HashMap;
import java.util.Map;

abstract public class SGNativeAdsPluginAdapter implements SGAdsPlugin {
    /**
     * Every concrete native plugin must implement this and onNativeAdsExposure.
     */
    abstract public void onNativeAdsClick();

    abstract public void onNativeAdsExposure();

    @Override
    public void hideAds() {

    }

    // Native ads are always reported as ready
    @Override
    public boolean isAdsPrepared() {
        return true;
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

    /**
     * Private, so subclasses reach it only through the three analysis methods.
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


    /**
     * Null until setNativeAdsListener runs; subclasses reading it directly must allow for that.
     */
    protected SGNativeAdsListener mQueryAdsListener = null;

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    public void setNativeAdsListener(SGNativeAdsListener listener) {
        this.mQueryAdsListener = listener;
    }
}
