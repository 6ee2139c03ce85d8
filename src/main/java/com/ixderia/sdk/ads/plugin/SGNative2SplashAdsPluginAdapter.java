/*
 * Splash base variant that adds nothing to SGSplashAdsPluginAdapter.
 */
package com.ixderia.sdk.ads.plugin;

abstract public class SGNative2SplashAdsPluginAdapter extends SGSplashAdsPluginAdapter {

}
