/*
 * Shows a full-screen splash ad and then leaves to the next screen. onCreate reads the optional
 * jumpGame extra, starts the analytics agent, reads the app id and slot id from SGAdsProxy, and
 * makes the window full screen. It then inflates a layout found by name, fills in the app icon and
 * label, builds the ad manager and loader, and calls loadAd. loadAd reports its start events and
 * requests a splash ad with a timeout. Every outcome ends in gotoNextUI: an error, a timeout, a
 * null ad, a skip or the ad running out. onRestart also calls gotoNextUI, and its isFinishing
 * guard turns later calls into no-ops once finish() has run.
 */
package com.ixderia.sdk.ads.jiritoutiao.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.ixderia.analytics.SGAgent;
import com.ixderia.sdk.ads.jiritoutiao.tools.TTAdManagerHolder;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.Map;

public class JinRiTouTiaoSplashActivity extends Activity{

    /**
     * Holds the splash ad view; initView sets it, and onSplashAdLoad clears it and adds the ad
     * view.
     */
    private ViewGroup mSplashContainer;
    /**
     * The app icon and label views, filled by initView from the package's own icon and label.
     */
    private ImageView imgAppIcon;
    private TextView tvAppName;

    /**
     * Set by initData to the configured values, or to "0" when a key is missing.
     */
    private String mAppId = null;
    private String mPosId = null;
    /**
     * ttAdManager is set in onCreate, and mTTAdNative comes from it; loadAd uses mTTAdNative, so
     * it runs only after both are set.
     */
    TTAdManager ttAdManager = null;
    TTAdNative mTTAdNative = null;

    /**
     * Defaults to true; when false, gotoNextUI finishes the splash without starting another
     * activity.
     */
    private boolean jumpGame = true;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The hasExtra check and the default of true both keep jumpGame true when the extra is
        // absent.
        if(getIntent().hasExtra("jumpGame")){
            jumpGame = getIntent().getBooleanExtra("jumpGame",true);
        }
        initAgent();

        initData();

        // Window features must be requested before setContentView adds content, so this comes
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Below API 16 a window flag gives full screen; from API 16 on, system UI flags hide the
        // status and navigation bars and lay the content out behind them.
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

        // The layout is looked up by name at runtime in the running package rather than through R
        // constants.
        setContentView(getResources().getIdentifier("jrtt_splash_activity", "layout", getPackageName()));

        // initView needs the inflated layout for its findViewById calls, so it follows
        // setContentView.
        initView();

        try {
            // Exceptions here are printed and not rethrown.
            ttAdManager = TTAdManagerHolder.getInstance(this,mAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The permission request and the ad loader use the activity held by SGAdsProxy, not this
        // splash activity.
        ttAdManager.requestPermissionIfNecessary(SGAdsProxy.getInstance().getActivity());
        mTTAdNative = ttAdManager.createAdNative(SGAdsProxy.getInstance().getActivity());
        try {
            // Exceptions thrown while starting the load are printed, so onCreate still completes.
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on debug mode and initialises the analytics SDK with this activity; it runs before
     * initData.
     */
    public void  initAgent(){
        SGAgent.setDebugMode(true);
        SGAgent.initSdk(this, true);
    }

    /**
     * Finds the container, icon and name views by resource name, then fills in the icon and label.
     * Any failure is printed, and the views keep whatever the layout gave them.
     */
    private void initView(){

        mSplashContainer = (ViewGroup) findViewById(getResources().getIdentifier("splash_container", "id", getPackageName()));

        imgAppIcon = (ImageView) findViewById(getResources().getIdentifier("appIcon", "id", getPackageName()));
        tvAppName = (TextView) findViewById(getResources().getIdentifier("appName", "id", getPackageName()));

        PackageManager pm = getPackageManager();
        try {
            Drawable drawable = pm.getApplicationIcon(pm.getApplicationInfo(getPackageName(), 0));

            imgAppIcon.setImageDrawable(drawable);

            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            // labelRes is 0 when the manifest label is a plain string rather than a resource;
            // getString(0) then throws, and the catch below handles it.
            int inputResourceID = packageInfo.applicationInfo.labelRes;

            String appName = getResources().getString(inputResourceID);

            tvAppName.setText(appName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reports three start events before the request: begin, show, and a converge show whose map
     * has no network-type entry. It then asks for a 1080x1920 splash image with deep links
     * allowed.
     */
    private void  loadAd() {

        Map<String, String> mapPlayAdsBegin = new HashMap<String, String>();
        mapPlayAdsBegin.put(AnalyseConstant.ADS_NETTYPE, "39");
        mapPlayAdsBegin.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, mapPlayAdsBegin);


        Map<String, String> showADs = new HashMap<String, String>();
        showADs.put(AnalyseConstant.ADS_NETTYPE, "39");
        showADs.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UMENG_SHOWADS, null, showADs);


        Map<String, String> mapPlayAdsShow = new HashMap<String, String>();
        mapPlayAdsShow.put(AnalyseConstant.ADS_TYPENAME, "splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_CONVERGE_ADS_SHOW, AnalyseConstant.UMENG_CONVERGE_SHOWADS, null, mapPlayAdsShow);
        //记录日志 广告调用(聚合调用)


        //使用SplashAdListener
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mPosId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // AD_TIME_OUT is passed as the third argument, the SDK's timeout for this request, and the
        // listener handles every outcome of the load.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                // Logs the SDK error code and message, reports a failed play, and leaves the
                // splash.
                SGLog.i("JinRiTouTiaoSplashActivity.onError() " + code + ":" + message);


                Map<String, String> map = new HashMap<String, String>();
                map.put(AnalyseConstant.ADS_NETTYPE, "39");
                map.put(AnalyseConstant.ADS_TYPENAME, "splash");
                SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_FAIL, AnalyseConstant.UMENG_PLAYADSFAIL, null, map);

                gotoNextUI();
            }

            @Override
            @MainThread
            public void onTimeout() {
                // Reports the same failure event as onError, without logging, and leaves the
                // splash.
                Map<String, String> map = new HashMap<String, String>();
                map.put(AnalyseConstant.ADS_NETTYPE, "39");
                map.put(AnalyseConstant.ADS_TYPENAME, "splash");
                SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_FAIL, AnalyseConstant.UMENG_PLAYADSFAIL, null, map);

                gotoNextUI();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                // The three success events are sent before the null check, so a null ad is still
                // counted as a success before the splash exits.
                Map<String, String> map = new HashMap<String, String>();
                map.put(AnalyseConstant.ADS_NETTYPE, "39");
                map.put(AnalyseConstant.ADS_TYPENAME, "splash");
                SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS_SUCCESS, AnalyseConstant.UMENG_SHOWADS_SUCCESS, null, map);

                Map<String, String> playSuccessMap = new HashMap<String, String>();
                playSuccessMap.put(AnalyseConstant.ADS_NETTYPE, "39");
                playSuccessMap.put(AnalyseConstant.ADS_TYPENAME, "splash");
                SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_SUC, AnalyseConstant.UMENG_PLAYADSSUCCESS, null, playSuccessMap);

                Map<String, String> convergeMap = new HashMap<String, String>();
                convergeMap.put(AnalyseConstant.ADS_TYPENAME, "splash");
                SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_CONVERGE_ADS_SHOW_SUCCESS, AnalyseConstant.UMENG_CONVERGE_SHOWADS_SUCCESS, null, convergeMap);
                //记录日志 广告调用成功(聚合调用)

                if (ad == null) {
                    gotoNextUI();
                    return;
                }
                // The container is emptied first so that it holds only this ad's view.
                View view = ad.getSplashView();
                mSplashContainer.removeAllViews();
                //把SplashView添加到ViewGroup中
                mSplashContainer.addView(view);

                // A click is only reported. A skip or the ad's timer running out leaves the
                // splash, and a show does nothing.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put(AnalyseConstant.ADS_NETTYPE, "39");
                        map.put(AnalyseConstant.ADS_TYPENAME, "splash");
                        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.CLICK_ADS, AnalyseConstant.UMENG_CLICKADS, null, map);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        gotoNextUI();
                    }

                    @Override
                    public void onAdTimeOver() {
                        gotoNextUI();
                    }
                });
            }

        }, AD_TIME_OUT);
    }

    /**
     * The timeout value, 3000, that loadAd passes to loadSplashAd.
     */
    private static final int AD_TIME_OUT = 3000;

    /**
     * Reads the keys "splash_39" and "splash_39_AdsID". A null value becomes "0" and is logged, so
     * later code never sees a null id.
     */
    private void initData(){
        mAppId = SGAdsProxy.getInstance().getString("splash_39");
        mPosId = SGAdsProxy.getInstance().getString("splash_39_AdsID");

        if(mAppId == null){
            mAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "JinRiTouTiaoSplashActivity::initData() , mAppId is null");
        }
        if(mPosId == null){
            mPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "JinRiTouTiaoSplashActivity::initData() , mSplashPosId is null");
        }
    }
    /**
     * Leaves the splash: optionally starts the next activity, reports a close event and finishes.
     * Several callbacks and onRestart can reach it; once the splash is finishing, later calls do
     * nothing.
     */
    private void gotoNextUI(){
        if (isFinishing()) {
            return;
        }
        try{

            if(jumpGame) {
                // The next activity's class name comes from the string resource jrtt_splash_name
                // and is loaded by reflection. If that throws ClassNotFoundException, the close
                // report and finish() are skipped and the splash stays open.
                Class cls = Class.forName(getString(getResources().getIdentifier("jrtt_splash_name", "string", getPackageName())));
                Intent intent = new Intent(JinRiTouTiaoSplashActivity.this, cls);
                startActivity(intent);
            }


            // The close event is sent only after the next activity has started, or after that step
            // was skipped because jumpGame is false.
            Map<String, String> mapCloseAds = new HashMap<String, String>();
            mapCloseAds.put(AnalyseConstant.ADS_NETTYPE, "39");
            mapCloseAds.put(AnalyseConstant.ADS_TYPENAME, "splash");
            SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.CLOSE_ADS, AnalyseConstant.UMENG_CLOSEADS, null, mapCloseAds);


            finish();
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }
    }

    /** 重新回到开屏页时直接进入下一界面 */
    @Override
    public void onRestart(){
        super.onRestart();

        // gotoNextUI's isFinishing check makes this a no-op if the splash is already finishing.
        gotoNextUI();
    }
}
