/*
 * Wraps a full-screen video ad from the ad SDK behind the plugin adapter interface, and keeps at
 * most one loaded ad at a time. The constructor reads the app and placement ids from the proxy's
 * config. initPluginInActivity then builds the SDK handle and a fixed ad slot, and loadAds must
 * only run after that because it uses both. A load result arrives in fullScreenvideoAdListener,
 * which stores the ad and wires its interaction listener; showAds consumes the ad and starts the
 * next load, while playback events go to the listener saved at activity init.
 */
package com.ixderia.sdk.ads.jiritoutiao;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.MainThread;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.ixderia.sdk.ads.jiritoutiao.tools.TTAdManagerHolder;
import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGMedia2InterstitialAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;

public class JinRiTouTiaoMedia2IntersAdsPlugin  extends SGMedia2InterstitialAdsPluginAdapter {

    private String[] supportedMethods = {"initAds", "loadAds", "showAds", "onBackPressed"};
    private SGAdsListener sgAdsListener = null;
    private String mAppId = null;
    private String mPosId = null;
    private TTAdManager ttAdManager = null;
    private TTAdNative mTTAdNative = null;

    private TTFullScreenVideoAd mttFullVideoAd = null;
    private AdSlot adSlot;

    public JinRiTouTiaoMedia2IntersAdsPlugin() {
        super();
        mAppId = SGAdsProxy.getInstance().getString("videos2inters_39");
        mPosId = SGAdsProxy.getInstance().getString("videos2inters_39_AdsID");
        // A missing config value falls back to the string "0", so the slot builder later never
        // receives null; the problem is only logged.
        if (mAppId == null) {
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "JinRiTouTiaoInterstitialAdsPlugin::initData() , mAppId is null");
        }
        if (mPosId == null) {
            mPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "JinRiTouTiaoInterstitialAdsPlugin::initData() , mSplashPosId is null");
        }
    }

    @Override
    public void initPluginInApplication(SGAdsListener sgAdsListener) {

    }

    @Override
    public void initPluginInActivity(final SGAdsListener sgAdsListener) {
        this.sgAdsListener = sgAdsListener;
        // Slot size and orientation are captured once here, from the activity's display and
        // requested orientation at init; the same slot is reused by every load, so a later
        // rotation does not change them.
        ttAdManager = TTAdManagerHolder.getInstance(SGAdsProxy.getInstance().getActivity(), mAppId);

        WindowManager wm = (WindowManager)SGAdsProxy.getInstance().getActivity().getSystemService(Context.WINDOW_SERVICE);
        mTTAdNative = ttAdManager.createAdNative(SGAdsProxy.getInstance().getActivity());
        adSlot = new AdSlot.Builder()
                .setCodeId(mPosId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight())
                .setOrientation(
                		(SGAdsProxy.getInstance().getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)?
                				TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL
                		)
                .build();
    }

    @Override
    public void loadAds() {
        // The result arrives asynchronously in fullScreenvideoAdListener; before
        // initPluginInActivity both mTTAdNative and adSlot are still null.
        mTTAdNative.loadFullScreenVideoAd(adSlot, fullScreenvideoAdListener);
    }

    @Override
    public String showAds() {
        // With no stored ad this does nothing and returns an empty string, without starting a
        // load.
        if (mttFullVideoAd != null) {
            mttFullVideoAd.showFullScreenVideoAd(SGAdsProxy.getInstance().getActivity());
            // The ad is cleared right after show so the same object cannot be played twice, then a
            // fresh load begins so the next call can have one ready.
            mttFullVideoAd = null;
            loadAds();  //重新加载广告
        }
        return "";
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isAdsPrepared() {
        // Asking is also the retry path: each false answer starts another load, so repeated
        // polling issues repeated requests.
        if (mttFullVideoAd != null) {
            return true;
        } else {
            loadAds();
            return false;
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }


    /**
     * One listener instance serves every load, so each successful load overwrites mttFullVideoAd
     * with the newest ad.
     */
    private TTAdNative.FullScreenVideoAdListener fullScreenvideoAdListener = new TTAdNative.FullScreenVideoAdListener() {
        @Override
        public void onError(int code, String message) {
            SGLog.i("JinRiTouTiaoMedia2IntersAdsPlugin::onError()");
            if (sgAdsListener != null) {
                // The SDK's error code is passed through unchanged and nothing is retried here.
                sgAdsListener.onPreparedFailed(code);
            }
        }

        @Override
        public void onFullScreenVideoCached() {
            SGLog.i("JinRiTouTiaoMedia2IntersAdsPlugin::onFullScreenVideoCached()");
        }

        @Override
        @MainThread
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
            SGLog.i("JinRiTouTiaoMedia2IntersAdsPlugin::onFullScreenVideoAdLoad()");
            mttFullVideoAd = ttFullScreenVideoAd;
            // Each load yields a new ad object, so the shared interaction listener has to be
            // attached again every time for exposure, click and close events to reach
            // sgAdsListener.
            mttFullVideoAd.setFullScreenVideoAdInteractionListener(fullScreenVideoAdInteractionListener);
            if (sgAdsListener != null) {
                // onPrepared fires after the ad is stored, so a listener may call showAds from it.
                sgAdsListener.onPrepared();
            }
        }
    };


    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
        @Override
        public void onAdShow() {
            SGLog.i("JinRiTouTiaoMedia2IntersAdsPlugin::onAdShow()");
            if (sgAdsListener != null) {
                sgAdsListener.onExposure();
            }
        }

        @Override
        public void onAdVideoBarClick() {
            SGLog.i("JinRiTouTiaoMedia2IntersAdsPlugin::onAdVideoBarClick()");
            if (sgAdsListener != null) {
                sgAdsListener.onClicked();
            }
        }

        @Override
        public void onAdClose() {
            SGLog.i("JinRiTouTiaoMedia2IntersAdsPlugin::onAdClose()");
            if (sgAdsListener != null) {
                sgAdsListener.onClosed();
                // This reload sits inside the listener check, so it only happens once activity
                // init has set a listener; showAds has already started its own load by this point.
                loadAds();
            }
        }

        @Override
        public void onVideoComplete() {
            SGLog.i("JinRiTouTiaoMedia2IntersAdsPlugin::onVideoComplete()");
            if (sgAdsListener != null) {
                // Finishing the video is reported as the incentive event, even for this
                // interstitial placement.
                sgAdsListener.onIncentived();
            }
        }

        @Override
        public void onSkippedVideo() {
            // Skipping is only logged; no callback is sent to sgAdsListener from here.
            SGLog.i("JinRiTouTiaoMedia2IntersAdsPlugin::onSkippedVideo()");
        }
    };
}
