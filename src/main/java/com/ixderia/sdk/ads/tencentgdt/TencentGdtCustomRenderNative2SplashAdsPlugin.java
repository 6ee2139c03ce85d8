/*
 * Supplies a splash activity class name through getSplashClass; loading and showing do nothing,
 * and isAdsPrepared always returns true. Both init methods store the listener in a static field,
 * so the last call sets it for every instance.
 */
package com.ixderia.sdk.ads.tencentgdt;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGNative2SplashAdsPluginAdapter;
import com.ixderia.sdk.ads.util.Arrays;

public class TencentGdtCustomRenderNative2SplashAdsPlugin extends SGNative2SplashAdsPluginAdapter {
	
	private String[] supportedMethods = { "initAds", "loadAds", "showAds",
			"isAdsPrepared", "onDestroy", "onBackPressed" };
	
	@Override
	public void initPluginInApplication(SGAdsListener sgAdsListener) {
		TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener = sgAdsListener;
	}
	@Override
	public void initPluginInActivity(SGAdsListener sgAdsListener) {
		TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener = sgAdsListener;
	}
	
	@Override
	public void loadAds() {
	}
	@Override
	public String showAds() {
		return "";
	}
	@Override
	public boolean isAdsPrepared() {
		return true;
	}
	@Override
	public void onDestroy() {
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
	/**
	 * The class is named by a string, so a renamed or moved activity is not caught at compile
	 * time.
	 */
	@Override
	public String getSplashClass() {
		return "com.ixderia.sdk.ads.tencentgdt.activitys.CustomRenderNative2SplashActivity";
	}
	
	/**
	 * Static and overwritten by each init call; null until one has run.
	 */
	public static SGAdsListener sgAdsListener;
	
}
