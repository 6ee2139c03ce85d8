/*
 * Shows a banner from the Tencent GDT unified banner SDK in a fixed-size frame over the host
 * activity and passes the SDK's callbacks on to an SGAdsListener. initPluginInActivity must run
 * first, because it creates the container and the SDK listener that loadAds, showAds and hideAds
 * all use. Each load or show tears down the previous banner view and builds a new one inside the
 * same container. hideAds tears the banner down without a replacement. The app id and position id
 * come from two SGAdsProxy string keys read when the plugin is constructed.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.content.res.Configuration;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.plugin.SGBannerAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.tencentgdt.tools.DensityUtil;
import com.ixderia.sdk.ads.util.Arrays;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.Map;

public class TencentGdtBannersAdsPlugin extends SGBannerAdsPluginAdapter {

    /**
     * Names checked by isSupportMethod; they are plain strings and are not tied to the Java
     * methods this class overrides.
     */
    private String[] supportedMethods = {"initBanner", "loadBanner", "showBanner", "hideBanner", "onDestroy"};

    /**
     * Read once at construction; the constructor replaces a null result with "0".
     */
    private String mTencentGdtAppId = SGAdsProxy.getInstance().getString("banners_25");
    private String mTencentGdtBannerPosId = SGAdsProxy.getInstance().getString("banners_25_AdsID");

    /**
     * Current banner; null before the first load and after hideAds, and replaced on every loadAds.
     */
    private UnifiedBannerView bannerView2;
    /**
     * Holder view attached to the activity in initPluginInActivity; banners are swapped in and out
     * of it instead of being added to the activity directly.
     */
    private FrameLayout mContainer;
    private FrameLayout.LayoutParams containerParam;
    private SGAdsListener sgAdsListener;

    private UnifiedBannerADListener bannerADListener2;

    /**
     * Substitutes "0" for each null id and logs it, so the SDK constructor in loadAds always gets
     * a non-null string.
     */
    public TencentGdtBannersAdsPlugin() {
        if (mTencentGdtAppId == null){
            mTencentGdtAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtBannerAdsPlugin::TencentGdtBannerAdsPlugin() , mTencentGdtAppId is null");
        }
        if (mTencentGdtBannerPosId == null){
            mTencentGdtBannerPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtBannerAdsPlugin::TencentGdtBannerAdsPlugin() , mTencentGdtBannerPosId is null");
        }
    }

    /**
     * Releases the current banner if there is one; the container itself stays attached to the
     * activity.
     */
    @Override
    public void onDestroy() {
        if (bannerView2 != null){
            bannerView2.destroy();
        }
    }

    @Override
    public void initPluginInActivity(SGAdsListener sgAdsListener) {
        this.sgAdsListener = sgAdsListener;
        this.mContainer = new FrameLayout(SGAdsProxy.getInstance().getActivity());
        // Fixed 320 x 50 dp frame, converted to pixels for the current activity.
        this.containerParam = new FrameLayout.LayoutParams(DensityUtil.dp2px(SGAdsProxy.getInstance().getActivity(), 320.0F), DensityUtil.dp2px(SGAdsProxy.getInstance().getActivity(), 50.0F));
        // Landscape pins the banner to the top centre and portrait to the bottom centre; any other
        // orientation value keeps the LayoutParams default gravity.
        if (SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.containerParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else if (SGAdsProxy.getInstance().getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.containerParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }

        // Attaches the container; each call of this method adds another container, and mContainer
        // keeps only the newest one.
        SGAdsProxy.getInstance().getActivity().addContentView(this.mContainer, containerParam);
        //广点通banner
        this.bannerADListener2 = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError e) {
                // Every callback checks sgAdsListener for null first; a failed load passes the
                // SDK's error code on as the prepare-failure code.
                SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtBannerAdsPlugin::onNoAD(), " + "ErrorCode:" + e.getErrorCode() + " ErrorMsg:" + e.getErrorMsg());
                if (TencentGdtBannersAdsPlugin.this.sgAdsListener != null) {
                    TencentGdtBannersAdsPlugin.this.sgAdsListener.onPreparedFailed(e.getErrorCode());
                }
            }

            @Override
            public void onADReceive() {
                if (TencentGdtBannersAdsPlugin.this.sgAdsListener != null) {
                    TencentGdtBannersAdsPlugin.this.sgAdsListener.onPrepared();
                }
            }

            @Override
            public void onADExposure() {
                if (TencentGdtBannersAdsPlugin.this.sgAdsListener != null) {
                    // One exposure is reported to the listener as both an exposure and an
                    // incentive event.
                    TencentGdtBannersAdsPlugin.this.sgAdsListener.onExposure();
                    TencentGdtBannersAdsPlugin.this.sgAdsListener.onIncentived();
                }
            }

            @Override
            public void onADClosed() {
                if (TencentGdtBannersAdsPlugin.this.sgAdsListener != null) {
                    TencentGdtBannersAdsPlugin.this.sgAdsListener.onClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (TencentGdtBannersAdsPlugin.this.sgAdsListener != null) {
                    TencentGdtBannersAdsPlugin.this.sgAdsListener.onClicked();
                }
            }

            // Leaving the app and overlay open or close events are not forwarded to the listener.
            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }
        };
    }

    @Override
    public void initPluginInApplication(SGAdsListener sgAdsListener) {
    }

    @Override
    public void loadAds() {
        // Clears the container and destroys the old view before building a new one, so the
        // container holds at most one banner; mContainer and bannerADListener2 exist only after
        // initPluginInActivity has run.
        mContainer.removeAllViews();
        if (bannerView2 != null){
            bannerView2.destroy();
            bannerView2 = null;
        }
        bannerView2 = new UnifiedBannerView(SGAdsProxy.getInstance().getActivity(), mTencentGdtAppId, mTencentGdtBannerPosId, bannerADListener2);
        // The refresh interval of 30 is set before loadAD starts the first request.
        bannerView2.setRefresh(30);
        bannerView2.loadAD();
        // The view is added right after loadAD, so it is already in the container while the ad is
        // still loading.
        mContainer.addView(bannerView2);
    }

    @Override
    public String showAds() {
        // Sends two analytics events, play-begin and show, each tagged with network type "25" and
        // type name "banners"; each event gets its own map.
        Map<String, String> adsTypeMap = new HashMap<>();
        adsTypeMap.put(AnalyseConstant.ADS_NETTYPE, "25");
        adsTypeMap.put(AnalyseConstant.ADS_TYPENAME, "banners");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, adsTypeMap);

        Map<String, String> generalMap = new HashMap<>();
        generalMap.put(AnalyseConstant.ADS_NETTYPE, "25");
        generalMap.put(AnalyseConstant.ADS_TYPENAME, "banners");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UMENG_SHOWADS, null, generalMap);

        // Every show starts a fresh load, so each call replaces whatever banner was on screen.
        loadAds();

        return "";
    }

    /**
     * Returns true whether or not a banner has loaded, because showAds does its own loading.
     */
    @Override
    public boolean isAdsPrepared() {
        return true;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportedMethods, methodName);
    }

    /**
     * The same teardown that starts loadAds, without building a new view; a later showAds or
     * loadAds builds a new banner in the same container.
     */
    @Override
    public void hideAds() {
        mContainer.removeAllViews();
        if (bannerView2 != null){
            bannerView2.destroy();
            bannerView2 = null;
        }
    }
}
