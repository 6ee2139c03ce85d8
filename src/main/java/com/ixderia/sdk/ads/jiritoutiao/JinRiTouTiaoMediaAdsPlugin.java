/*
 * Wraps a rewarded video ad from the ad SDK behind the plugin adapter interface, and holds at most
 * one loaded ad. Field initializers read the ids from the proxy's config, and initPluginInActivity
 * creates the SDK handle. Each loadAds call reports a begin event, builds a new slot from the
 * current orientation and screen width, and requests one ad. The load callback stores the ad and
 * attaches fresh interaction and download listeners; readiness is reported when the video is
 * cached, not when it loads. showAds reports a show event, then plays and clears the stored ad or,
 * if none is stored, starts a load; closing an ad triggers the next load.
 */
package com.ixderia.sdk.ads.jiritoutiao;

import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.ixderia.sdk.ads.jiritoutiao.tools.TTAdManagerHolder;
import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGMediaAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.Map;

public class JinRiTouTiaoMediaAdsPlugin extends SGMediaAdsPluginAdapter {

    private String[] supportedMethods = {"initAds", "loadAds", "showAds", "isAdsPrepared", "onDestroy", "onBackPressed"};
    private SGAdsListener sgAdsListener = null;
    /**
     * These run during field initialization, before the constructor body, so the null checks in
     * the constructor see the values read here.
     */
    private String mAppId = SGAdsProxy.getInstance().getString("videos_39");
    private String mMediaPosId = SGAdsProxy.getInstance().getString("videos_39_AdsID");
    private TTAdNative mTTAdNative = null;
    private TTRewardVideoAd mttRewardVideoAd = null;


    public JinRiTouTiaoMediaAdsPlugin() {
        super();
        // A missing id becomes "0" so the slot builder never gets null; the problem is only
        // logged.
        if (mAppId == null)
        {
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "JinRiTouTiaoMediaAdsPlugin::JinRiTouTiaoMediaAdsPlugin() , mAppId is null");
        }

        if (mMediaPosId == null)
        {
            mMediaPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG,"JinRiTouTiaoMediaAdsPlugin::JinRiTouTiaoMediaAdsPlugin() , mMediaPosId is null");
        }
    }

    @Override
    public void initPluginInApplication(final SGAdsListener sgAdsListener) {

    }

    @Override
    public void initPluginInActivity(final SGAdsListener sgAdsListener) {
        this.sgAdsListener = sgAdsListener;

        Context context = SGAdsProxy.getInstance().getActivity().getApplicationContext();
        // 初始化穿山甲SDK
        TTAdManager ttAdManager = TTAdManagerHolder.getInstance(context, mAppId);
        TTAdManagerHolder.getInstance(SGAdsProxy.getInstance().getActivity(), mAppId).requestPermissionIfNecessary(context);
        // This must run before any loadAds, since loadAds calls mTTAdNative without a null check.
        mTTAdNative = ttAdManager.createAdNative(context);
    }

    @Override
    public void loadAds() {

        {  //统计广告开始投放的数量
            // The begin event is sent on every call, including the automatic reloads from showAds,
            // isAdsPrepared and onAdClose, so it counts load requests rather than user actions.
            Map < String, String > map = new HashMap <>();
            map.put(AnalyseConstant.ADS_NETTYPE, "39");
            map.put(AnalyseConstant.ADS_TYPENAME, "videos");
            SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, map);
        }

        // Orientation is read from the current configuration on each load. For example, landscape
        // (2) becomes HORIZONTAL and portrait (1) becomes VERTICAL, while undefined (0) or any
        // other value also falls back to HORIZONTAL.
        int orientation = this.getOrientation();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = TTAdConstant.HORIZONTAL;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientation = TTAdConstant.VERTICAL;
        } else {
            orientation = TTAdConstant.HORIZONTAL;
        }
        WindowManager wm = (WindowManager) SGAdsProxy.getInstance().getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The accepted image size is a square of the display width less 10 pixels, so a 1080-wide
        // display requests 1070 by 1070.
        int width = wm.getDefaultDisplay().getWidth();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaPosId)
                .setSupportDeepLink(true)
                .setAdCount(1) 
                .setImageAcceptedSize(width - 10, width - 10)
                .setRewardName("") 
                .setRewardAmount(3)  
                .setUserID("") 
                .setMediaExtra("") 
                .setOrientation(orientation)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                if (sgAdsListener != null) {
                    sgAdsListener.onPreparedFailed(code);
                }
            }

            @Override
            public void onRewardVideoCached() {
                if (sgAdsListener != null) {
                    sgAdsListener.onPrepared();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // A newer load replaces any stored ad, and each new ad object gets its own
                // listeners attached below.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                        if (sgAdsListener != null) {
                            sgAdsListener.onExposure();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (sgAdsListener != null) {
                            sgAdsListener.onClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (sgAdsListener != null) {
                            sgAdsListener.onClosed();
                        }
                        // This reload runs whether or not a listener is set, so a closed ad is
                        // always followed by a new request.
                        loadAds();  //重新加载广告
                    }

                    @Override
                    public void onVideoComplete() {
                        if (sgAdsListener != null) {
                            sgAdsListener.onIncentived();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        if (sgAdsListener != null) {
                            // A playback error goes through the same failure callback as a load
                            // error, with code 0 because the SDK supplies no code here.
                            sgAdsListener.onPreparedFailed(0);
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });

                // Every download callback is empty, so download progress is not forwarded
                // anywhere.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
        });
    }

    @Override
    public String showAds() {
        { //统计广告播放的数量
            Map <String, String> map = new HashMap <>();
            map.put(AnalyseConstant.ADS_NETTYPE, "39");
            map.put(AnalyseConstant.ADS_TYPENAME, "videos");
            // Unlike the load report, this one attaches scene data from getOneAnalyseData, and it
            // is sent even when no ad is stored and nothing is shown.
            SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UMENG_SHOWADS, getOneAnalyseData(AnalyseConstant.SENCES_NAME), map);
        }
        if (mttRewardVideoAd != null) {

            mttRewardVideoAd.showRewardVideoAd(SGAdsProxy.getInstance().getActivity());
            // Clearing after show keeps the same ad from playing twice; the next load is left to
            // onAdClose rather than started here.
            mttRewardVideoAd = null;

        } else {
            // With nothing stored, a show request turns into a load, so the caller must call
            // showAds again once onPrepared arrives.
            loadAds();
        }
        return "";
    }

    @Override
    public boolean isAdsPrepared() {
        if (mttRewardVideoAd != null) {
            return true;
        }
        // Each false answer starts another load, so polling this repeatedly issues repeated
        // requests.
        loadAds();
        return false;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return (Arrays.contain(supportedMethods, methodName));
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 横屏 2  竖屏 1
     * @return 横屏 2  竖屏 1
     */
    private int getOrientation() {
        Configuration mConfiguration = SGAdsProxy.getInstance().getActivity().getResources().getConfiguration(); //获取设置的配置信息
        // Returns the raw Configuration orientation constant, which loadAds converts to the SDK's
        // own orientation values.
        return mConfiguration.orientation; //获取屏幕方向
    }
}
