/*
 * Contract for an ad plugin: two-stage init with an SGAdsListener, load, show and hide, back-key
 * and lifecycle hooks, a string key-value analysis store and an attached AdsInfo.
 */
package com.ixderia.sdk.ads.plugin;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.struct.AdsInfo;

public interface SGAdsPlugin extends SGPlugin {
    boolean isAdsPrepared();

    void initPluginInApplication(SGAdsListener listener);

    void initPluginInActivity(SGAdsListener listener);

    void loadAds();

    String showAds();

    void hideAds();

    boolean onBackPressed();

    void initAnalyseData();

    void addOneAnalyseData(String key, String value);

    String getOneAnalyseData(String key);

    void setAdsInfo(AdsInfo adsInfo);

    AdsInfo getAdsInfo();

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();
}
