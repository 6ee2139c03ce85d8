/*
 * Opens CustomRenderNative2IntersActivity from the proxy's current activity when showAds is
 * called; the plugin does no loading of its own and always reports itself as prepared. Both init
 * methods store the listener in a static field, so the most recent call wins and the listener can
 * be read without a plugin instance.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.content.Intent;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGNative2InterstitialAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.tencentgdt.activitys.CustomRenderNative2IntersActivity;
import com.ixderia.sdk.ads.util.Arrays;

public class TencentGdtCustomRenderNative2InterstitialAdsPlugin extends
		SGNative2InterstitialAdsPluginAdapter {
	
	private String[] supportedMethods = { "initAds", "loadAds", "showAds",
			"isAdsPrepared", "onDestroy", "onBackPressed" };
	
	@Override
	public void initPluginInApplication(SGAdsListener sgAdsListener) {
		TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener = sgAdsListener;
	}
	@Override
	public void initPluginInActivity(SGAdsListener sgAdsListener) {
		TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener = sgAdsListener;
	}
	
	@Override
	public void loadAds() {
	}
	@Override
	public String showAds() {
		// Starts the activity without extras; the empty string returned carries no result.
		Intent intent = new Intent(SGAdsProxy.getInstance().getActivity(), CustomRenderNative2IntersActivity.class);
		SGAdsProxy.getInstance().getActivity().startActivity(intent);
		return "";
	}
	@Override
	public boolean isAdsPrepared() {
		return true;
	}
	@Override
	public void onDestroy() {
	}
	/**
	 * Returns false, leaving the back press to the caller.
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
	
	/**
	 * Shared by every instance and overwritten by each init call; null until one has run.
	 */
	public static SGAdsListener sgAdsListener;
	
}
