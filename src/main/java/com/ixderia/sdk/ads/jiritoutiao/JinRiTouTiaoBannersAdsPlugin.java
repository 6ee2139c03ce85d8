/*
 * Shows one 320x50 dp express banner inside a FrameLayout that it attaches over the host
 * activity's content. initPluginInActivity must run first: it stores the listener, adds the
 * container to the window and creates mTTAdNative. showAds then reports two analytics events and
 * requests one ad. The load callback replaces mTTAd and renders it, and the render callback puts
 * the resulting view into the container. hideAds and the dislike callback only empty the
 * container, while onDestroy releases the current ad.
 */
package com.ixderia.sdk.ads.jiritoutiao;

import android.content.res.Configuration;
import android.support.annotation.MainThread;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixderia.sdk.ads.jiritoutiao.tools.DensityUtil;
import com.ixderia.sdk.ads.jiritoutiao.tools.TTAdManagerHolder;
import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGBannerAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JinRiTouTiaoBannersAdsPlugin extends SGBannerAdsPluginAdapter{

    /**
     * Method names for which isSupportMethod answers true.
     */
    private String[] supportedMethods = {
            "initBanner",
            "loadBanner",
            "showBanner",
            "hideBanner",
            "onDestroy",
    };

    private SGAdsListener sgAdsListener = null;
    private FrameLayout mBannerContainer;
    private TTAdManager ttAdManager = null;
    private TTAdNative mTTAdNative = null;
    private TTNativeExpressAd mTTAd = null;
    private FrameLayout.LayoutParams containerParam;

    /**
     * Both ids are read from SGAdsProxy when the plugin is constructed; if either comes back null,
     * the constructor replaces it with "0" and logs an error, so later code never gets a null id.
     */
    private String mJinRiTouTiaoAppId = SGAdsProxy.getInstance().getString("banners_39");
    private String mJinRiTouTiaoBannerPosId = SGAdsProxy.getInstance().getString("banners_39_AdsID");
    public JinRiTouTiaoBannersAdsPlugin(){
        if(mJinRiTouTiaoAppId == null){
            mJinRiTouTiaoAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG,"JinRiTouTiaoBannersAdsPlugin::JinRiTouTiaoBannersAdsPlugin() , mJinRiTouTiaoAppId is null");
        }
        if(mJinRiTouTiaoBannerPosId == null){
            mJinRiTouTiaoBannerPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG,"JinRiTouTiaoBannersAdsPlugin::JinRiTouTiaoBannersAdsPlugin() , mJinRiTouTiaoBannerPosId is null");
        }
    }
    /**
     * Only the latest ad needs releasing here, because each earlier one is destroyed when a new
     * load replaces it.
     */
    @Override
    public void onDestroy() {
        if(mTTAd != null){
            mTTAd.destroy();
        }
    }

    @Override
    public void initPluginInActivity(SGAdsListener sgAdsListener) {
        this.sgAdsListener = sgAdsListener;
        mBannerContainer = new FrameLayout(SGAdsProxy.getInstance().getActivity());

        SGAdsProxy.getInstance().getActivity().getWindowManager().getDefaultDisplay();
        // The container is fixed at 320x50 dp converted to pixels, matching the express view size
        // requested in loadBanner.
        containerParam = new FrameLayout.LayoutParams(
                DensityUtil.dp2px(SGAdsProxy.getInstance().getActivity(),320),
                DensityUtil.dp2px(SGAdsProxy.getInstance().getActivity(),50)
        );
        // Landscape pins the banner to the top centre and portrait to the bottom centre; any other
        // orientation value leaves the gravity unset.
        if(SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            //横屏
            containerParam.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        } else if(SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            //竖屏
            containerParam.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL ;
        }

        //将广告容器添加到布局中
        SGAdsProxy.getInstance().getActivity().addContentView(mBannerContainer, containerParam);
        // mTTAdNative must exist before showAds, because loadBanner calls it without a null check.
        ttAdManager = TTAdManagerHolder.getInstance(SGAdsProxy.getInstance().getActivity(),mJinRiTouTiaoAppId);
        mTTAdNative = ttAdManager.createAdNative(SGAdsProxy.getInstance().getActivity());
    }

    @Override
    public String showAds() {
        // Always returns an empty string; the banner appears later, once the asynchronous load and
        // render finish.
        loadBanner();
        return "";
    }

    private void loadBanner(){
        // The begin and show events are both reported before the request is made, so they are
        // counted even when the load then fails.
        Map<String, String> analyseData = new HashMap<String, String>();
        analyseData.put(AnalyseConstant.ADS_NETTYPE, "39");
        analyseData.put(AnalyseConstant.ADS_TYPENAME, "banners");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, analyseData);

        Map<String, String> showAnalyseData = new HashMap<String, String>();
        showAnalyseData.put(AnalyseConstant.ADS_NETTYPE, "39");
        showAnalyseData.put(AnalyseConstant.ADS_TYPENAME, "banners");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UMENG_SHOWADS, null, showAnalyseData);

        // Requests exactly one ad, with an express size equal to the container's 320x50.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mJinRiTouTiaoBannerPosId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320,50)
                .setImageAcceptedSize(640,320)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, nativeExpressAdListener);
    }

    private TTAdNative.NativeExpressAdListener nativeExpressAdListener = new TTAdNative.NativeExpressAdListener() {
        //加载广告失败时回调
        @Override
        @MainThread
        public void onError(int i, String s) {
            // The network's error code is passed through unchanged.
            sgAdsListener.onPreparedFailed(i);
        }
        //加载广告成功后的回调
        @Override
        @MainThread
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty result is reported as a failure with code 0.
            if(ads == null || ads.size() == 0){
                sgAdsListener.onPreparedFailed(0);
                return;
            }
            // The listener hears onPrepared as soon as the load succeeds, before rendering begins.
            sgAdsListener.onPrepared();
            // The previous ad is destroyed before it is replaced; the latest one is released in
            // onDestroy.
            if (mTTAd != null) {
                mTTAd.destroy();
            }
            mTTAd = ads.get(0);
            //设置广告轮播时间
            mTTAd.setSlideIntervalTime(30*1000);
            // The interaction listener is bound before render() so that onRenderSuccess can place
            // the view.
            bindAdListener(mTTAd);
            //渲染广告
            mTTAd.render();
        }
    };

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    @Override
    public void hideAds() {
        // Only the views are removed; mTTAd stays alive until it is replaced or onDestroy runs.
        mBannerContainer.removeAllViews();
    }
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                sgAdsListener.onClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                // Each show reports both an exposure and an incentive to the listener.
                sgAdsListener.onExposure();
                sgAdsListener.onIncentived();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first keeps at most one banner view in the container.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(view);
            }
        });
        //使用默认个性化模板中默认dislike弹出样式
        bindDislike(ad);
    }

    private void bindDislike(TTNativeExpressAd ad) {
        // Choosing a dislike reason removes the banner; cancelling leaves it shown.
        ad.setDislikeCallback(SGAdsProxy.getInstance().getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void initPluginInApplication(SGAdsListener sgAdsListener) {

    }

    @Override
    public boolean isAdsPrepared() {
        // Always answers true, since the ad is fetched on demand in showAds rather than ahead of
        // time.
        return true;
    }

    @Override
    public void loadAds() {

    }
}
