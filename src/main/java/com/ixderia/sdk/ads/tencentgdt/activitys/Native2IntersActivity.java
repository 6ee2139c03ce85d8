/*
 * Shows one native express ad as a full-screen interstitial and closes itself when the ad fails to
 * load, is closed, or is not exposed in time. onCreate builds the window, reads the app and
 * placement ids in initData, arms a 3-second fallback finish and calls loadAD; from then on the
 * SDK drives the screen through nativeAdListener. The loaded view is kept in nativeExpressADView
 * so that a later load and onDestroy can destroy it. Outcomes go to the static listener on
 * TencentGdtNative2InterstitialAdsPlugin, which is checked for null before each use.
 */
package com.ixderia.sdk.ads.tencentgdt.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.tencentgdt.TencentGdtNative2InterstitialAdsPlugin;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插屏界面
 */
@SuppressLint("NewApi")
public class Native2IntersActivity extends Activity {
    /**
     * Holds the ad view currently attached to the container; it is destroyed before being replaced
     * and again in onDestroy.
     */
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;

    protected AQuery aQuery;
    private ViewGroup container;
    private View closeAd;
    // 腾讯广告
    private String mTencentGdtAppId, mTencentGdtPosId;

    /**
     * Created while the activity is constructed, so it posts to that thread's looper; here it is
     * used only to schedule and cancel thirdsSecondExitRunnable.
     */
    private Handler remainTimeHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {

            return false;
        }
    });

    /**
     * Fallback exit that finishes the interstitial if no exposure arrives within the 3000 ms
     * scheduled in onCreate; onADExposure cancels it.
     */
    private Runnable thirdsSecondExitRunnable = new Runnable() {
        @Override
        public void run() {
            Native2IntersActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Layout and view ids are resolved by name at runtime through getIdentifier rather than
        // through compile-time R constants.
        setContentView(getResources().getIdentifier("native2inters_activity", "layout", getPackageName()));
        container = (ViewGroup) findViewById(getResources().getIdentifier("nativeADContainer", "id", getPackageName()));
        initData();
        // The timer starts before the ad is requested, so the 3 seconds cover both loading and
        // rendering.
        remainTimeHandler.postDelayed(thirdsSecondExitRunnable, 3000);
        closeAd = findViewById(getResources().getIdentifier("closeAd", "id", getPackageName()));
        // Hidden until onADExposure. Before exposure the only exits are the fallback timer, a
        // failed load or the ad's own close.
        closeAd.setVisibility(View.INVISIBLE);
        closeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Native2IntersActivity.this.finish();
            }
        });
        aQuery = new AQuery(this);
        loadAD();
    }

    private void initData(){
        // A null from either config lookup is replaced by "0" and logged, so the ad request is
        // still made.
        mTencentGdtAppId = SGAdsProxy.getInstance().getString("native2inters_25");
        mTencentGdtPosId = SGAdsProxy.getInstance().getString("native2inters_25_AdsID");
        if (mTencentGdtAppId == null) {
            mTencentGdtAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG,
                    "TencentGdtSplashAdsPlugin::TencentGdtSplashAdsPlugin() , mTencentGdtAppId is null");
        }
        if (mTencentGdtPosId == null) {
            mTencentGdtPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG,
                    "TencentGdtSplashAdsPlugin::TencentGdtSplashAdsPlugin() , mTencentGdtSplashPosId is null");
        }
    }

    public void loadAD() {
        // Uses a fixed width of 320 and lets the SDK pick the height that fits the ad.
        ADSize adSize = new ADSize(320, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(this, adSize, mTencentGdtAppId, mTencentGdtPosId, nativeAdListener);
        // Requests a single ad, and onADLoaded uses only the first entry of the list.
        nativeExpressAD.loadAD(1);
        // The begin and show events are both reported as soon as the request is sent, before the
        // listener learns whether an ad arrived.
        Map<String, String> info = new HashMap<String, String>();
        info.put(AnalyseConstant.ADS_NETTYPE, "25");
        info.put(AnalyseConstant.ADS_TYPENAME, "native2inters");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, info);
        Map<String, String> showInfo = new HashMap<String, String>();
        showInfo.put(AnalyseConstant.ADS_NETTYPE, "25");
        showInfo.put(AnalyseConstant.ADS_TYPENAME, "native2inters");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UMENG_SHOWADS, null, showInfo);
    }

    private NativeExpressAD.NativeExpressADListener nativeAdListener = new NativeExpressAD.NativeExpressADListener() {

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            // Destroys any view left from an earlier load before the field is overwritten. The
            // container is then made visible and emptied, so only one ad is ever attached.
            if (nativeExpressADView != null) {
                nativeExpressADView.destroy();
            }
            if (container.getVisibility() != View.VISIBLE) {
                container.setVisibility(View.VISIBLE);
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }

            nativeExpressADView = adList.get(0);

            container.addView(nativeExpressADView);
            // The outcome of rendering arrives in onRenderSuccess or onRenderFail, which only log
            // it.
            nativeExpressADView.render();
        }

        @Override
        public void onNoAD(AdError error) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG, String.format(
                    "NativeADActivity::onNoAD, %s, %s", error.getErrorCode(), error.getErrorMsg()));
            // Failure is reported with code 0 whatever the SDK error was; the real code and
            // message are only logged above.
            if (TencentGdtNative2InterstitialAdsPlugin.sgAdsListener != null) {
                TencentGdtNative2InterstitialAdsPlugin.sgAdsListener.onPreparedFailed(0);
            }
            Native2IntersActivity.this.finish();
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            if (TencentGdtNative2InterstitialAdsPlugin.sgAdsListener != null) {
                TencentGdtNative2InterstitialAdsPlugin.sgAdsListener.onClicked();
            }
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            // Once exposure is reported, the fallback exit is cancelled, the plugin is notified,
            // and the close button becomes available.
            remainTimeHandler.removeCallbacks(thirdsSecondExitRunnable);
            if (TencentGdtNative2InterstitialAdsPlugin.sgAdsListener != null) {
                TencentGdtNative2InterstitialAdsPlugin.sgAdsListener.onExposure();
            }
            closeAd.setVisibility(View.VISIBLE);
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            // Both onClosed and onIncentived are sent, in this order, on every close.
            if (TencentGdtNative2InterstitialAdsPlugin.sgAdsListener != null) {
                TencentGdtNative2InterstitialAdsPlugin.sgAdsListener.onClosed();
                TencentGdtNative2InterstitialAdsPlugin.sgAdsListener.onIncentived();
            }
            if (container != null && container.getChildCount() > 0) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
            Native2IntersActivity.this.finish();
        }

        @Override
        public void onRenderFail(NativeExpressADView adView) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG, "NativeADActivity::onRenderFail");
        }

        @Override
        public void onRenderSuccess(NativeExpressADView adView) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG, "NativeADActivity::onRenderSuccess");
        }

        @Override
        public void onADLeftApplication(NativeExpressADView adView) {
        }


        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view that this activity attached in onADLoaded.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back does not dismiss the interstitial.
        if ((keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
