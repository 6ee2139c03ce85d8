/*
 * Wraps the SDK's RewardVideoAD to serve rewarded video through the plugin framework. The
 * constructor reads the app id and placement id from proxy keys built from "videos_" and 25.
 * initPluginInActivity stores the listener and starts the first load. One RewardVideoAD is created
 * lazily and reused for every later load. The anonymous listener forwards load, exposure, reward,
 * click, close and error events to the stored listener, and a close requests the next ad. showAds
 * and isAdsPrepared both treat an ad as usable only if it is unshown and more than a second from
 * expiry, and otherwise start a reload.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGMediaAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.Map;

public class TencentGdtMediaAdsPlugin extends SGMediaAdsPluginAdapter {
    private String[] supportedMethods = {"initAds", "loadAds", "showAds", "isAdsPrepared", "onDestroy", "onBackPressed"};
    private volatile RewardVideoAD rewardVideoAD;
    private volatile SGAdsListener sgAdsListener;
    /**
     * Each forwarding callback checks sgAdsListener for null first, because loadAds is public and
     * can run before either init method has set it.
     */
    private volatile RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
        public void onADLoad() {
            if (sgAdsListener != null) {
                sgAdsListener.onPrepared();
            }
        }

        public void onVideoCached() {
            SGLog.i("RewardVideoADListener.onVideoCached()");
        }

        public void onADShow() {
            SGLog.i("RewardVideoADListener.onADShow()");
        }

        public void onADExpose() {
            if (sgAdsListener != null) {
                sgAdsListener.onExposure();
            }
        }

        public void onReward() {
            if (sgAdsListener != null) {
                sgAdsListener.onIncentived();
            }
        }

        public void onADClick() {
            if (sgAdsListener != null) {
                sgAdsListener.onClicked();
            }
        }

        public void onVideoComplete() {
            SGLog.i("RewardVideoADListener.onVideoComplete()");
        }

        public void onADClose() {
            if (sgAdsListener != null) {
                sgAdsListener.onClosed();
                // The reload sits inside the null check, so with no listener set a closed ad does
                // not request the next one.
                loadAds();
            }
        }

        public void onError(AdError adError) {
            if (sgAdsListener != null) {
                sgAdsListener.onPreparedFailed(adError.getErrorCode());
            }
        }
    };
    private String mAppId = null;
    private String mMediaPosId = null;

    public TencentGdtMediaAdsPlugin() {
        // The key is "videos_25"; when it is missing, mAppId becomes "0" and an error is logged
        // instead of construction failing.
        this.mAppId = SGAdsProxy.getInstance().getString("videos_" + 25);
        if (this.mAppId == null) {
            this.mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtMediaAdsPlugin::TencentGdtMediaAdsPlugin() , mAppId is null");
        }

        this.mMediaPosId = SGAdsProxy.getInstance().getString("videos_" + 25 + "_AdsID");
        if (this.mMediaPosId == null) {
            this.mMediaPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtMediaAdsPlugin::TencentGdtMediaAdsPlugin() , mMediaPosId is null");
        }

    }

    @Override
    public void initPluginInApplication(SGAdsListener listener) {
        this.sgAdsListener = listener;
    }

    @Override
    public void initPluginInActivity(SGAdsListener listener) {
        this.sgAdsListener = listener;
        this.loadAds();
    }

    /**
     * Synchronized so two concurrent callers cannot both see a null rewardVideoAD and create two
     * instances.
     */
    @Override
    public synchronized void loadAds() {
        try {
            // Created on the first load only, with the proxy's current activity; later loads reuse
            // it and keep that activity and those ids.
            if (this.rewardVideoAD == null) {
                this.rewardVideoAD = new RewardVideoAD(SGAdsProxy.getInstance().getActivity(), this.mAppId, this.mMediaPosId, this.rewardVideoADListener);
            }

            this.rewardVideoAD.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String showAds() {
        Map<String, String> analyseValues = new HashMap();
        analyseValues.put(AnalyseConstant.ADS_NETTYPE, "25");
        analyseValues.put(AnalyseConstant.ADS_TYPENAME, "videos");
        // Only the play-begin event is reported here; no show event follows, even when an ad is
        // displayed.
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, analyseValues);
        // Only show an ad that has not been shown yet and stays valid for at least another second
        if (this.rewardVideoAD != null && !this.rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < this.rewardVideoAD.getExpireTimestamp() - 1000L) {
            this.rewardVideoAD.showAD();
        } else {
            this.loadAds();
        }

        // Returns an empty string whether an ad was shown or a reload was started instead.
        return "";
    }

    @Override
    public synchronized boolean isAdsPrepared() {
        boolean result = false;

        try {
            // Same test as in showAds. For example, with an expire timestamp of 60000 the ad
            // counts as ready only while elapsedRealtime is below 59000.
            if (this.rewardVideoAD != null && !this.rewardVideoAD.hasShown() && SystemClock.elapsedRealtime() < this.rewardVideoAD.getExpireTimestamp() - 1000L) {
                result = true;
            } else {
                // A stale or missing ad starts a reload, but this call still returns false; a
                // later call sees the new ad.
                this.loadAds();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(this.supportedMethods, method);
    }
}
