/*
 * Loads one interstitial express ad, renders it in a full-screen container with a close button,
 * and forwards its events to the static sgAdsListener on JinRiTouTiaoInterstitialAdsPlugin.
 * onCreate sets up the window, layout, ids and close button, creates the loader through
 * TTAdManagerHolder, and calls loadAD. The load listener keeps the first ad, reports it as
 * prepared, binds the interaction listener and renders it; a successful render puts the view in
 * the container. An empty result, a render failure or a click closes the activity, and onDestroy
 * releases the ad. Every callback calls sgAdsListener directly, so it must be set before this
 * activity starts.
 */
package com.ixderia.sdk.ads.jiritoutiao.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.R;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixderia.sdk.ads.jiritoutiao.JinRiTouTiaoInterstitialAdsPlugin;
import com.ixderia.sdk.ads.jiritoutiao.tools.TTAdManagerHolder;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.List;

public class JinRiToutTiaoInteractionExpressActivity extends Activity{

    /**
     * Holds the rendered ad view; it is cleared on close and before each view is added.
     */
    private FrameLayout mIntersContainer;
    private ImageView mClose;

    private String mAppId = null;
    private String mPosId = null;
    private TTAdManager ttAdManager = null;
    private TTAdNative mTTAdNative = null;
    /**
     * The ad currently shown. It is null until a load succeeds and is kept so onDestroy can
     * destroy it.
     */
    private TTNativeExpressAd mTTAd = null;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must be called before setContentView, as in the splash activity.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else{
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // Unlike the splash, this layout is taken from R constants rather than looked up by name.
        setContentView(R.layout.jrtt_interaction_express_activity);

        // initData must run before the manager is created because it supplies mAppId; initView
        // needs the layout set above.
        initData();
        initView();

        // The manager, the permission request and the loader all use SGAdsProxy's activity, not
        // this one.
        ttAdManager = TTAdManagerHolder.getInstance(SGAdsProxy.getInstance().getActivity(),mAppId);
        ttAdManager.requestPermissionIfNecessary(SGAdsProxy.getInstance().getActivity());
        mTTAdNative = ttAdManager.createAdNative(SGAdsProxy.getInstance().getActivity());

        loadAD();
    }

    private   TTAdNative.NativeExpressAdListener  nativeExpressAdListener = new TTAdNative.NativeExpressAdListener(){

        @Override
        public void onError(int code, String message) {
            // Forwards the SDK error code; unlike the empty-result case, this path does not call
            // finish().
            JinRiTouTiaoInterstitialAdsPlugin.sgAdsListener.onPreparedFailed(code);
        }

        @Override
        @MainThread
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list is reported with code 0, and the activity closes.
            if (ads == null || ads.size() == 0) {
                JinRiTouTiaoInterstitialAdsPlugin.sgAdsListener.onPreparedFailed(0);
                finish();
                return;
            }

            // onPrepared is reported before rendering. If the render then fails, the listener
            // receives onPrepared followed by onPreparedFailed.
            JinRiTouTiaoInterstitialAdsPlugin.sgAdsListener.onPrepared();

            // The request asks for one ad, so only the first entry is used.
            mTTAd = ads.get(0);
            bindAdListener(mTTAd);
            // The listener is bound before render() so the render callbacks reach it.
            mTTAd.render();
        }

    };

    /**
     * Requests one ad with an express width of 350 and a height of 0, a 640x320 image, and deep
     * links allowed.
     */
    private void loadAD(){

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPosId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350,0)
                .setImageAcceptedSize(640,320)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, nativeExpressAdListener);
    }


    /**
     * Reads the keys "inters_39" and "inters_39_AdsID", using "0" and logging an error when a
     * value is null.
     */
    private  void initData(){
        mAppId = SGAdsProxy.getInstance().getString("inters_39");
        mPosId = SGAdsProxy.getInstance().getString("inters_39_AdsID");

        if(mAppId == null){
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "JinRiToutTiaoInteractionExpressActivity::initData() , mAppId is null");
        }
        if(mPosId == null){
            mPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "JinRiToutTiaoInteractionExpressActivity::initData() , mSplashPosId is null");
        }
    }

    private void initView(){
        mIntersContainer = (FrameLayout) findViewById(R.id.nativeADContainer);
        mClose = (ImageView) findViewById(R.id.closeAd);

        // Closing clears the container and finishes the activity without reporting to
        // sgAdsListener.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIntersContainer.removeAllViews();
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only an ad that loaded is destroyed; mTTAd is still null if no load succeeded.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    private  void bindAdListener(TTNativeExpressAd ad){

        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener(){

            @Override
            public void onAdClicked(View view, int type) {
                // A click is reported and then closes the interstitial.
                JinRiTouTiaoInterstitialAdsPlugin.sgAdsListener.onClicked();
                finish();
            }

            @Override
            public void onAdShow(View view, int type) {
                // Each show reports exposure and incentive together.
                JinRiTouTiaoInterstitialAdsPlugin.sgAdsListener.onExposure();
                JinRiTouTiaoInterstitialAdsPlugin.sgAdsListener.onIncentived();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                JinRiTouTiaoInterstitialAdsPlugin.sgAdsListener.onPreparedFailed(code);
                finish();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Replaces any earlier content so that only the rendered ad is visible.
                mIntersContainer.removeAllViews();
                mIntersContainer.addView(view);
            }

            @Override
            public void onAdDismiss() {
                // Reports the close only; the activity is not finished here.
                JinRiTouTiaoInterstitialAdsPlugin.sgAdsListener.onClosed();
            }
        });
    }
}
