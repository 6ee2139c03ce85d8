/*
 * Interstitial base variant that adds nothing to its parent.
 */
package com.ixderia.sdk.ads.plugin;

abstract public class SGNative2InterstitialAdsPluginAdapter extends SGInterstitialAdsPluginAdapter {

}
