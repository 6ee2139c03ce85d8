/*
 * Shows one native ad as a full-screen interstitial. onCreate reads the app and slot ids from the
 * proxy config, posts a 3-second timeout that finishes the activity, and asks the native ad SDK
 * for one ad. When a non-empty list arrives while the activity is still alive, the listener
 * cancels the timeout and reveals the close button. showAD then binds the first ad's icon, poster,
 * title and description through AQuery, and the plugin's static listener is told prepared,
 * exposure and incentive. SDK failures only notify that listener, so the timeout is what closes
 * the screen. Back and Home key events are consumed.
 */
package com.ixderia.sdk.ads.tencentgdt.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.tencentgdt.R;
import com.ixderia.sdk.ads.tencentgdt.TencentGdtCustomRenderNative2InterstitialAdsPlugin;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CustomRenderNative2IntersActivity extends Activity {
    /**
     * Both ids come from initData and fall back to "0" when the config key is absent; they are
     * passed to the NativeAD constructor in loadAD.
     */
    private String mTencentGdtAppId;  
    private String mTencentGdtPosId;

    protected AQuery aQuery;
    
    private View closeAd;

    private NativeAD nativeAD; // 原生广告位类，可以载入广告
    private NativeADDataRef adItem; // 原生广告数据接口，可用于展示原生广告


    /**
     * The callback handles no messages and returns false; this handler is only used to post and
     * cancel the timeout runnable. It is created with the activity, so it runs on the main thread.
     */
    private Handler remainTimeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    
    /**
     * Posted with a 3000 ms delay in onCreate and removed in onADLoaded, so it only fires when no
     * usable ad is shown within 3 seconds.
     */
    private Runnable thirdsSecondExitRunnable = new Runnable() {
        @Override
        public void run() {
    		//定时器计时到，自动调用关闭广告界面
    		CustomRenderNative2IntersActivity.this.finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // The layout is resolved by name at runtime, while showAD uses compiled R.id constants, so
        // both must match the same layout file. A missing name gives id 0, and setContentView then
        // throws.
        setContentView(this.getResources().getIdentifier("custom_render_native2inters_activity", "layout", this.getPackageName()));
        
        //显示的广告内容-1.关闭按钮
        closeAd = findViewById(this.getResources().getIdentifier("closeAd", "id", this.getPackageName()));
        // Hidden until an ad is bound, so during the wait only the timeout can close the screen.
        closeAd.setVisibility(View.INVISIBLE);
        closeAd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomRenderNative2IntersActivity.this.finish();
			}
		});
        // Must exist before loadAD, because the load callback calls showAD, which uses it.
        aQuery = new AQuery(this);

        //读取广告基础配置信息
        initData();
        
        //设置广告缓冲时间，缓冲时间结束后自动调用关闭广告界面
        remainTimeHandler.postDelayed(thirdsSecondExitRunnable, 3000);
        
        //加载广告
        loadAD();
    }

    /**
     * Must run before loadAD, because NativeAD needs both ids. A missing key becomes "0" plus an
     * error log, so the SDK never gets a null id.
     */
    private void initData() {
        mTencentGdtAppId = SGAdsProxy.getInstance().getString("customRenderNative2inters_25");
        mTencentGdtPosId = SGAdsProxy.getInstance().getString("customRenderNative2inters_25_AdsID");

        if (mTencentGdtAppId == null) {
        	mTencentGdtAppId = "0";
        	SGLog.e(AnalyseConstant.SGADSLOGTAG, "CustomRenderNative2IntersActivity::initData() , mTencentGdtAppId is null");
        }

        if (mTencentGdtPosId == null) {
        	mTencentGdtPosId = "0";
        	SGLog.e(AnalyseConstant.SGADSLOGTAG, "CustomRenderNative2IntersActivity::initData() , mTencentGdtSplashPosId is null");
        }
    }

    // 1. 设置原生广告数据回调
    private NativeAD.NativeAdListener nativeAdListener = new NativeAD.NativeAdListener() {

        @Override
        public void onNoAD(AdError adError) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG,"CustomRenderNative2IntersActivity::onNoAD()");
            // The plugin's static listener may be unset, so every use is null-checked; failures
            // always report code 0.
            if (TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener != null) {
            	TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener.onPreparedFailed(0);
            }
        }

        @Override
        public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG,"CustomRenderNative2IntersActivity::onADStatusChanged()");
        }

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
        	SGLog.i(AnalyseConstant.SGADSLOGTAG,"CustomRenderNative2IntersActivity::onADLoaded()");
            // An empty list is ignored: the timeout stays posted and will still close the screen.
            // An ad that comes after the timeout closed the screen is not shown.
            if (list.size() > 0 && !isFinishing()) {
                // Only the first entry is used; loadAD asks for a count of 1.
                adItem = list.get(0);
                // Cancelling the timeout first keeps a shown ad on screen until the user taps the
                // close button.
                remainTimeHandler.removeCallbacks(thirdsSecondExitRunnable);
                
                closeAd.setVisibility(View.VISIBLE);
                
                showAD();
                
                // All three events fire together right after the views are bound, not when the SDK
                // confirms the exposure.
                if(TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener != null){
                	TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener.onPrepared();
                	TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener.onExposure();
                	TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener.onIncentived();
                }
            }
        }

        @Override
        public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG,"CustomRenderNative2IntersActivity::onADError()");
            if (TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener != null) {
            	TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener.onPreparedFailed(0);
            }
        }
    };

    //2.开始加载广告
    public void loadAD() {
    	// Created once and reused, so a repeated loadAD issues a new request on the same instance
    	// with the same listener.
    	if(nativeAD == null){
    		nativeAD = new NativeAD(this, mTencentGdtAppId, mTencentGdtPosId, nativeAdListener);
    	}
        nativeAD.loadAD(1);

        // Both analytics events are sent right after the request, before the SDK answers, so they
        // are reported even when no ad arrives.
        Map<String, String> reportData = new HashMap<String, String>();
        reportData.put(AnalyseConstant.ADS_NETTYPE, "25");
        reportData.put(AnalyseConstant.ADS_TYPENAME, "customRenderNative2inters");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, reportData);

        
        Map<String, String> showAdsreportData = new HashMap<String, String>();
        showAdsreportData.put(AnalyseConstant.ADS_NETTYPE, "25");
        showAdsreportData.put(AnalyseConstant.ADS_TYPENAME, "customRenderNative2inters");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UMENG_SHOWADS, null, showAdsreportData);

    }

    //3.加载完成，显示广告
    public void showAD() {
        // 将广告内容展现到UI上
        aQuery.id(R.id.img_logo).image(adItem.getIconUrl(), false, true); // R.id.img_logo即Logo
        // 的id，用户自己的UI文件中设定
        aQuery.id(R.id.img_poster).image(adItem.getImgUrl(), false, true); // R.id.img_poster即海报的id，用户自己的UI文件中设定
        // Title and description are set as text; the icon and poster images above load
        // asynchronously through AQuery.
        aQuery.id(R.id.text_name).text(adItem.getTitle()); // R.id.text_name即flow广告的标题文字
        // id，用户自己的UI文件中设定
        aQuery.id(R.id.text_desc).text(adItem.getDesc()); // R.id.text_desc即flow广告的描述文字id，用户自己的UI文件中设定
        adItem.onExposured(findViewById(R.id.nativeADContainer)); // 广告数据关联用户的UI，同时启动曝光检查

        // 点击事件在onClick方法中处理，触发点击的事件在onClick方法中以参数形式回传
        aQuery.id(R.id.nativeADContainer).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded with the SDK first, then forwarded to the plugin's
                // listener.
                adItem.onClicked(v);
                
                if (TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener != null) {
                	TencentGdtCustomRenderNative2InterstitialAdsPlugin.sgAdsListener.onClicked();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only these two keys are consumed; every other key falls through to the default handling.
    	if (keyCode == KeyEvent.KEYCODE_BACK
    			|| keyCode == KeyEvent.KEYCODE_HOME) {
    		//拦截手机BACK按钮（back和home键）
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    
	
}
