/*
 * Interstitial base variant that adds nothing to SGInterstitialAdsPluginAdapter.
 */
package com.ixderia.sdk.ads.plugin;

abstract public class SGMedia2InterstitialAdsPluginAdapter extends SGInterstitialAdsPluginAdapter {
}
