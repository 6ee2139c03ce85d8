/*
 * Receives the native ad data string that showNativeAds forwards.
 */
package com.soul.sdk.plugin.ads;

public interface ISGNativeAdsListener {
    void onCallback(String data);
}
