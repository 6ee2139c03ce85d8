/*
 * Shows one native express ad as a full-screen splash and then moves on through gotoNextUI.
 * onCreate reads the optional jumpGame extra, builds the window, reads the ids, arms a 3-second
 * fallback and calls loadAD. nativeAdListener then either goes straight to gotoNextUI on failure
 * or, on exposure, cancels the fallback and starts a visible countdown that the user can tap to
 * skip. Each of these exits (no ad, fallback, countdown end, skip tap, ad close) calls gotoNextUI,
 * whose alreadyJump flag keeps the next activity from being started more than once.
 */
package com.ixderia.sdk.ads.tencentgdt.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.tencentgdt.TencentGdtNative2SplashAdsPlugin;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 原生广告开屏界面，结束后跳转到游戏界面
 */
@SuppressLint("NewApi")
public class Native2SplashActivity extends Activity {
    private NativeExpressADView nativeExpressADView;
    private NativeExpressAD nativeExpressAD;

    protected AQuery aQuery;
    private ViewGroup container;
    private TextView tvRemainTime;
    /**
     * Seconds left in the countdown. Each message handled by remainTimeHandler decrements it, and
     * the new value is shown in tvRemainTime.
     */
    private int remainTime = 5;
    /**
     * When false, gotoNextUI only finishes this activity and does not start the next screen.
     */
    private boolean jumpGame = true;
    // 腾讯广告
    private String mTencentGdtAppId, mTencentGdtPosId;

    /**
     * Each message is one countdown tick. Example: onADExposure queues five messages at 1000 to
     * 5000 ms, which take remainTime from 5 down through 4, 3, 2 and 1 to 0; the fifth tick
     * reaches 0 and calls gotoNextUI.
     */
    private Handler remainTimeHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            remainTime--;

            // The text is updated after the decrement, so the first tick shows 4 and the last
            // shows 0.
            tvRemainTime.setText("点击可以跳过" + remainTime);

            if (remainTime <= 0) {
                gotoNextUI();
            }

            return false;
        }
    });
    /**
     * Fallback exit to the next screen if no exposure arrives within the 3000 ms scheduled in
     * onCreate; onADExposure removes it.
     */
    private Runnable thirdsSecondExitRunnable = new Runnable() {
        @Override
        public void run() {
            Native2SplashActivity.this.gotoNextUI();
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only an explicit extra changes jumpGame; without it the splash goes on to the next
        // screen.
        if(getIntent().hasExtra("jumpGame")) {
            jumpGame = getIntent().getBooleanExtra("jumpGame",true);
        }
        // Window features must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getResources().getIdentifier("native2splash_activity", "layout", getPackageName()));
        container = (ViewGroup) findViewById(getResources().getIdentifier("nativeADContainer", "id", getPackageName()));
        initData();
        // Armed before the request, so the 3 seconds cover both loading and rendering.
        remainTimeHandler.postDelayed(thirdsSecondExitRunnable, 3000);
        tvRemainTime = (TextView) findViewById(getResources().getIdentifier("remainTime", "id", getPackageName()));
        // Stays hidden until onADExposure, which shows it and attaches the skip handler.
        tvRemainTime.setVisibility(View.INVISIBLE);

        aQuery = new AQuery(this);
        loadAD();
    }

    private void initData(){
        // A null id from the proxy config becomes "0" and is logged, so the request is still made.
        mTencentGdtAppId = SGAdsProxy.getInstance().getString("native2splash_25");
        mTencentGdtPosId = SGAdsProxy.getInstance().getString("native2splash_25_AdsID");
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
        // Requests a full-width ad and lets the SDK pick the height.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        nativeExpressAD = new NativeExpressAD(this, adSize, mTencentGdtAppId, mTencentGdtPosId, nativeAdListener);
        // Requests a single ad, and onADLoaded uses only the first entry.
        nativeExpressAD.loadAD(1);
        // The begin and show events are reported as soon as the request is sent; the matching
        // close event is reported in gotoNextUI.
        Map<String, String> info = new HashMap<String, String>();
        info.put(AnalyseConstant.ADS_NETTYPE, "25");
        info.put(AnalyseConstant.ADS_TYPENAME, "native2splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, info);
        Map<String, String> showInfo = new HashMap<String, String>();
        showInfo.put(AnalyseConstant.ADS_NETTYPE, "25");
        showInfo.put(AnalyseConstant.ADS_TYPENAME, "native2splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UMENG_SHOWADS, null, showInfo);
    }

    private NativeExpressAD.NativeExpressADListener nativeAdListener = new NativeExpressAD.NativeExpressADListener() {

        @Override
        public void onADLoaded(List<NativeExpressADView> adList) {
            // The plugin is told the ad is prepared as soon as the ad data arrives, before the ad
            // is rendered or exposed.
            if (TencentGdtNative2SplashAdsPlugin.sgAdsListener != null) {
                TencentGdtNative2SplashAdsPlugin.sgAdsListener.onPrepared();
            }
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
            nativeExpressADView.render();
        }

        @Override
        public void onNoAD(AdError error) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG, String.format(
                    "NativeADActivity::onNoAD, %s, %s", error.getErrorCode(), error.getErrorMsg()));
            // Leaves the splash first and then reports the failure with code 0; the SDK error code
            // is only logged.
            Native2SplashActivity.this.gotoNextUI();
            if (TencentGdtNative2SplashAdsPlugin.sgAdsListener != null) {
                TencentGdtNative2SplashAdsPlugin.sgAdsListener.onPreparedFailed(0);
            }
        }

        @Override
        public void onADClicked(NativeExpressADView adView) {
            if (TencentGdtNative2SplashAdsPlugin.sgAdsListener != null) {
                TencentGdtNative2SplashAdsPlugin.sgAdsListener.onClicked();
            }
        }

        @Override
        public void onADExposure(NativeExpressADView adView) {
            // From exposure on, the countdown replaces the fallback as the timed exit.
            remainTimeHandler.removeCallbacks(thirdsSecondExitRunnable);
            if (TencentGdtNative2SplashAdsPlugin.sgAdsListener != null) {
                TencentGdtNative2SplashAdsPlugin.sgAdsListener.onExposure();
            }
            tvRemainTime.setVisibility(View.VISIBLE);
            tvRemainTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the queued what=0 ticks stops the countdown from calling gotoNextUI
                    // again after the skip.
                    Native2SplashActivity.this.remainTimeHandler.removeMessages(0);
                    Native2SplashActivity.this.gotoNextUI();

                }
            });
            // Ticks run on this same thread only after the method returns, so remainTime cannot
            // change while the loop runs and exactly remainTime ticks are queued.
            for (int i = 1; i <= remainTime; i++) {
                Message message = new Message();
                message.what = 0;
                remainTimeHandler.sendMessageDelayed(message, 1000*i);
            }
        }

        @Override
        public void onADClosed(NativeExpressADView adView) {
            if (TencentGdtNative2SplashAdsPlugin.sgAdsListener != null) {
                TencentGdtNative2SplashAdsPlugin.sgAdsListener.onClosed();
                // Both onClosed and onIncentived are sent, in this order, on every ad close.
                TencentGdtNative2SplashAdsPlugin.sgAdsListener.onIncentived();
            }
            if (container != null && container.getChildCount() > 0) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
            Native2SplashActivity.this.gotoNextUI();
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
        // The fallback and countdown still pending must not leave the splash a second time.
        remainTimeHandler.removeCallbacksAndMessages(null);
        if (nativeExpressADView != null) {
            // Releases the ad view that this activity attached in onADLoaded.
            nativeExpressADView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the splash can be left only through the timed, skip, failure or
        // ad-close paths.
        if ((keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Guards the start of the next activity. It is set even when jumpGame is false and is never
     * reset.
     */
    private volatile boolean alreadyJump = false;
    private void gotoNextUI(){
        // The close event is reported on every call, before the alreadyJump check, and the finish
        // below also runs on every call.
        Map<String, String> info = new HashMap<String, String>();
        info.put(AnalyseConstant.ADS_NETTYPE, "25");
        info.put(AnalyseConstant.ADS_TYPENAME, "native2splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.CLOSE_ADS, AnalyseConstant.UMENG_CLOSEADS, null, info);
        try {
           if(!alreadyJump){
               if(jumpGame) {
                   // The next activity's class name comes from the gdt_splash_name string resource
                   // and is loaded by reflection. If the class is missing, the stack trace is
                   // printed, alreadyJump stays false, and the activity still finishes.
                   String name = getString(getResources().getIdentifier("gdt_splash_name", "string", getPackageName()));
                   Class<?> clazz = Class.forName(name);
                   startActivity(new Intent(Native2SplashActivity.this, clazz));
               }
               alreadyJump = true;
           }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }
}
