package com.soul.sdk.plugin.ads;

import android.os.Bundle;

/**
 * What happened to the ad of a scene. The bundle carries adsSencesNameKey, adsTypeKey and
 * adsPlatformKey.
 */
public interface ISGAdsCallback {
    /**
     * AdsProxy maps failed prepare, reward, close, exposure and click to these values.
     */
    int STATE_FAILED = 0;
    int STATE_INCENTIVED = 1;
    int STATE_CLOSED = 2;
    int STATE_SHOWN = 3;
    int STATE_CLICKED = 4;

    void onCallback(int state, Bundle bundle);
}
