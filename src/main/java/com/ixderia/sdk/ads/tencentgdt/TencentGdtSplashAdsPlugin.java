/*
 * Drives a splash ad from the SDK's SplashAD, placed in the view with id "splash_container" in the
 * proxy's current activity, then hands off to the game activity. The constructor reads the app id
 * and placement id from keys built from "splash_" and 25, and defaults each to "0" when it is
 * missing. initPluginInActivity builds the SplashAD once, with a listener that forwards no-ad,
 * presentation, click and dismissal to the caller's listener. Dismissal also reports the reward
 * and launches the game activity. showAds only reports the play-begin and show analytics events.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGSplashAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.Map;

public class TencentGdtSplashAdsPlugin extends SGSplashAdsPluginAdapter {
    private String[] supportedMethods = {"initAds", "loadAds", "showAds", "isAdsPrepared", "onDestroy", "onBackPressed"};
    public boolean canJump = false;
    private String mTencentGdtAppId = null;
    private String mTencentGdtSplashPosId = null;
    private SplashAD mSplashAD;

    public TencentGdtSplashAdsPlugin() {
        this.mTencentGdtAppId = SGAdsProxy.getInstance().getString("splash_" + 25);
        if (this.mTencentGdtAppId == null) {
            this.mTencentGdtAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::TencentGdtSplashAdsPlugin() , mTencentGdtAppId is null");
        }

        // The key is "splash_25_AdsID"; a missing entry leaves the placement id as "0" and only
        // logs an error.
        this.mTencentGdtSplashPosId = SGAdsProxy.getInstance().getString("splash_" + 25 + "_AdsID");
        if (this.mTencentGdtSplashPosId == null) {
            this.mTencentGdtSplashPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::TencentGdtSplashAdsPlugin() , mTencentGdtSplashPosId is null");
        }

    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {
    }

    @Override
    public void initPluginInActivity(final SGAdsListener listener) {
        Activity activity = SGAdsProxy.getInstance().getActivity();
        // The container is looked up by resource name at runtime, so the current activity's layout
        // must define splash_container; getIdentifier returns 0 when no such id exists.
        int containid = activity.getResources().getIdentifier("splash_container", "id", activity.getPackageName());
        View adContainer = activity.findViewById(containid);
        // The guard keeps the first SplashAD on repeated inits, and with it the listener that
        // captured the caller's listener from that first call.
        if (this.mSplashAD == null) {
            SplashADListener splashADListener = new SplashADListener() {
                public void onADExposure() {
                }

                public void onNoAD(AdError adError) {
                    SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::onNoAD, " + adError.getErrorCode() + ", " + adError.getErrorMsg());
                    // The SDK's code and message are only logged; the caller always receives 0 as
                    // the failure code.
                    listener.onPreparedFailed(0);
                }

                public void onADTick(long millisUntilFinished) {
                    SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::onADTick, " + millisUntilFinished);
                }

                public void onADPresent() {
                    SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::onADPresent");
                    listener.onExposure();
                }

                public void onADDismissed() {
                    SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::onADDismissed");
                    listener.onClosed();
                    // Dismissal reports closed and then incentived, in that order, before the game
                    // activity is launched.
                    listener.onIncentived();
                    TencentGdtSplashAdsPlugin.this.startGameActivity();
                }

                public void onADClicked() {
                    SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::onADClicked");
                    listener.onClicked();
                }
            };
            this.mSplashAD = new SplashAD(SGAdsProxy.getInstance().getActivity(), adContainer, this.mTencentGdtAppId, this.mTencentGdtSplashPosId, splashADListener, 0);
        }

    }

    // Launches the game activity whose class name is stored in the "gdt_splash_name" string resource
    private void startGameActivity() {
        try {
            Activity activity = SGAdsProxy.getInstance().getActivity();
            // The resource must hold a fully qualified class name, because its value is passed
            // straight to Class.forName.
            int gdtSplashNameId = activity.getResources().getIdentifier("gdt_splash_name", "string", activity.getPackageName());
            String gdtname = activity.getString(gdtSplashNameId);
            Class<?> clz = Class.forName(gdtname);
            Intent intent = new Intent(activity, clz);
            activity.startActivity(intent);
            // Finishing the current activity after starting the game activity removes it from the
            // back stack, so pressing back does not return to the splash.
            activity.finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getSplashClass() {
        // Returned as a name string rather than a class reference, so it must match the activity's
        // fully qualified name exactly.
        return "com.ixderia.sdk.ads.tencentgdt.GdtSplashActivity";
    }

    @Override
    public void loadAds() {
    }

    @Override
    public boolean isAdsPrepared() {
        return true;
    }

    @Override
    public String showAds() {
        Map<String, String> analyseValues = new HashMap();
        analyseValues.put(AnalyseConstant.ADS_NETTYPE, "25");
        analyseValues.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, analyseValues);
        Map<String, String> showAnalyseValues = new HashMap();
        showAnalyseValues.put(AnalyseConstant.ADS_NETTYPE, "25");
        showAnalyseValues.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UMENG_SHOWADS, this.getOneAnalyseData(AnalyseConstant.SENCES_NAME), showAnalyseValues);
        // Returns null and never touches mSplashAD; the ad object exists only if
        // initPluginInActivity has run.
        return null;
    }

    @Override
    public void hideAds() {
        super.hideAds();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(this.supportedMethods, method);
    }
}
