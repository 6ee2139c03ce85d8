/*
 * Shows one native ad as a splash screen, then moves on to the next screen. onCreate reads the
 * ids, posts a 3-second fallback, shows the host app's icon and name, adjusts the poster for
 * landscape, and requests one ad. When an ad loads in time, the fallback is removed and the
 * countdown label appears. One message per remaining second is queued, and each decrements
 * remainTime; at zero gotoNextUI runs. Tapping the label skips ahead. gotoNextUI tells the plugin
 * listener the splash closed, opens the activity named by a string resource when jumpGame is true,
 * and always finishes.
 */
package com.ixderia.sdk.ads.tencentgdt.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.tencentgdt.R;
import com.ixderia.sdk.ads.tencentgdt.TencentGdtCustomRenderNative2SplashAdsPlugin;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class CustomRenderNative2SplashActivity extends Activity {
    private String mTencentGdtAppId;  
    private String mTencentGdtPosId;
    /**
     * Recycled in onDestroy when it is non-null.
     */
    private Bitmap bmpSplashAdBackgrounpBitmap = null;

    private TextView tvRemainTime;
    private ImageView imgAppIcon;
    private TextView tvAppName;
    
	//剩余时间，单位秒
    private int remainTime = 5;

    private NativeAD nativeAD; // 原生广告位类，可以载入广告
    private NativeADDataRef adItem; // 原生广告数据接口，可用于展示原生广告
    protected AQuery aQuery;
    
    /**
     * Callers pass the "jumpGame" extra as false to finish the splash without starting the next
     * activity; the default is true.
     */
    private boolean jumpGame = true;
    
    /**
     * Each tick decrements remainTime before updating the label. With the start value of 5, the
     * first tick at 1 s shows 4 and the fifth at 5 s shows 0 and calls gotoNextUI. Returning false
     * lets the default handleMessage run, which does nothing.
     */
    private Handler remainTimeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
        	remainTime--;
        	tvRemainTime.setText("点击可以跳过" + remainTime);
        	// Using <= rather than == still ends the splash if remainTime starts at 0 or below.
        	// The loop in onADLoaded then queues no ticks, so this check alone would not end it.
        	if (remainTime <= 0) {
        		//定时器计时到，自动调用关闭广告界面
        		gotoNextUI();
        	}
            return false;
        }
    });
    
    /**
     * The fallback exit, posted for 3000 ms in onCreate; onADLoaded removes it once an ad is
     * shown.
     */
    private Runnable thirdsSecondExitRunnable = new Runnable() {
        @Override
        public void run() {
    		//定时器计时到，自动调用关闭广告界面
    		gotoNextUI();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    	// The extra is read only when present, so jumpGame keeps its default of true otherwise.
    	if (this.getIntent().hasExtra("jumpGame")) {
    		jumpGame = this.getIntent().getBooleanExtra("jumpGame", true);
    	}
    	
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // The layout is found by name at runtime, but the views below and in showAD use R.id
        // constants, so both must refer to the same layout.
        setContentView(this.getResources().getIdentifier("custom_render_native2splash_activity", "layout", this.getPackageName()));

        //读取广告基础配置信息
        initData();
        
        //设置广告缓冲时间，缓冲时间结束后自动调用关闭广告界面
        remainTimeHandler.postDelayed(thirdsSecondExitRunnable, 3000);
        
        //显示的广告内容-1.关闭按钮
        tvRemainTime = (TextView) findViewById(R.id.remainTime);
        // Hidden until an ad loads, so before that only the fallback runnable can leave the
        // screen.
        tvRemainTime.setVisibility(View.INVISIBLE);
        tvRemainTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the queued countdown ticks, all sent with what = 0, so none reaches
				// gotoNextUI a second time. The fallback runnable was already removed when the
				// label became visible.
				remainTimeHandler.removeMessages(0);
				gotoNextUI();
			}
		});
        
        //显示的广告内容-2.应用icon和APP名称（有些广告可能没有icon以及APP名称）
        imgAppIcon = (ImageView) findViewById(this.getResources().getIdentifier("appIcon", "id", this.getPackageName()));
        // These views show the host app's own icon and label next to the ad.
        tvAppName = (TextView) findViewById(this.getResources().getIdentifier("appName", "id", this.getPackageName()));
        PackageManager packageManager = this.getPackageManager();  
        try {
        	ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.getPackageName(), 0);
        	Drawable appicon = packageManager.getApplicationIcon(applicationInfo);
        	imgAppIcon.setImageDrawable(appicon);
        	// When the app has no label resource, labelRes is 0, getString throws, and the catch
        	// below leaves the name text unchanged.
        	int stringId = packageManager.getPackageInfo(this.getPackageName(), 0).applicationInfo.labelRes;
        	String appName = this.getResources().getString(stringId);
        	tvAppName.setText(appName);
		} catch (Exception e) {
			// A failure here only logs; the splash goes on loading the ad.
			e.printStackTrace();
		}
        
        //显示的广告内容-3.背景图片
        initSplashBG();
        
        // Must be set before loadAD, because the load callback calls showAD, which uses it.
        aQuery = new AQuery(this);
        
        //加载广告
        loadAD();
    }

    /**
     * In landscape the poster wraps its width and fills the height. In portrait the layout's own
     * values stay. The cast requires the poster's parent to be a RelativeLayout.
     */
    private void initSplashBG(){
    	//横屏时调整背景图片的布局
        int newOrientation = this.getResources().getConfiguration().orientation;
        if (newOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        	ImageView splashAdBackgrounp = (ImageView) findViewById(R.id.img_poster);
        	RelativeLayout.LayoutParams splashParams = (RelativeLayout.LayoutParams) splashAdBackgrounp.getLayoutParams();
        	splashParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        	splashParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        	splashAdBackgrounp.setLayoutParams(splashParams);
        }
    } 
    
    /**
     * Must run before loadAD so NativeAD gets non-null ids; a missing key becomes "0" and an error
     * is logged.
     */
    private void initData() {
        mTencentGdtAppId = SGAdsProxy.getInstance().getString("customRenderNative2splash_25");
        mTencentGdtPosId = SGAdsProxy.getInstance().getString("customRenderNative2splash_25_AdsID");

        if (mTencentGdtAppId == null) {
        	mTencentGdtAppId = "0";
        	SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::TencentGdtSplashAdsPlugin() , mTencentGdtAppId is null");
        }
        if (mTencentGdtPosId == null) {
        	mTencentGdtPosId = "0";
        	SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::TencentGdtSplashAdsPlugin() , mTencentGdtSplashPosId is null");
        }
    }

    // 1. 设置原生广告数据回调
    private NativeAD.NativeAdListener nativeAdListener = new NativeAD.NativeAdListener() {

        @Override
        public void onNoAD(AdError adError) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG,"CustomRenderNative2SplashActivity::onNoAD()");
            if (TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener != null) {
            	TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener.onPreparedFailed(0);
            }
        }

        @Override
        public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG,"CustomRenderNative2SplashActivity::onADStatusChanged()");
        }

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
        	SGLog.i(AnalyseConstant.SGADSLOGTAG,"CustomRenderNative2SplashActivity::onADLoaded()");
            // An empty list is ignored and the 3-second timeout stays in charge; an ad that comes
            // after the timeout has left is not shown.
            if (list.size() > 0 && !isFinishing()) {
                // Only the first ad is used; loadAD requests a count of 1.
                adItem = list.get(0);
                remainTimeHandler.removeCallbacks(thirdsSecondExitRunnable);
                
                tvRemainTime.setVisibility(View.VISIBLE);
                // With remainTime = 5 this queues five messages at 1000, 2000, 3000, 4000 and 5000
                // ms. All use what = 0, which is what the label's click handler removes.
                for (int i = 1; i <= remainTime; i++) {
					Message message = new Message();
                    message.what = 0;
                    remainTimeHandler.sendMessageDelayed(message, i * 1000L);
        		}
                
                // The ticks are queued before the views are bound, so the countdown starts from
                // the moment the ad loads.
                showAD();
                
                // Prepared, exposure and incentive are all reported at once, right after the
                // poster is bound.
                if(TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener != null){
                	TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener.onPrepared();
                	TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener.onExposure();
                	TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener.onIncentived();
                }
            }
        }

        @Override
        public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG,"CustomRenderNative2SplashActivity::onADError()");
            if (TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener != null) {
            	TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener.onPreparedFailed(0);
            }
        }
    };

    //2.开始加载广告
    public void loadAD() {
    	// Created once; a later loadAD reuses the same instance and listener.
    	if(nativeAD == null){
    		nativeAD = new NativeAD(this, mTencentGdtAppId, mTencentGdtPosId, nativeAdListener);
    	}
        nativeAD.loadAD(1);

        // Both analytics events are sent right after the request, whatever the SDK answers later.
        Map<String, String> reportData = new HashMap<String, String>();
        reportData.put(AnalyseConstant.ADS_NETTYPE, "25");
        reportData.put(AnalyseConstant.ADS_TYPENAME, "customRenderNative2splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_BEGIN, AnalyseConstant.UMENG_PLAYADSBEGIN, null, reportData);

        
        Map<String, String> showAdsreportData = new HashMap<String, String>();
        showAdsreportData.put(AnalyseConstant.ADS_NETTYPE, "25");
        showAdsreportData.put(AnalyseConstant.ADS_TYPENAME, "customRenderNative2splash");
        SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS, AnalyseConstant.UMENG_SHOWADS, null, showAdsreportData);

    }

    //3.加载完成，显示广告
    public void showAD() {
        // 将广告内容展现到UI上
        aQuery.id(R.id.img_poster).image(adItem.getImgUrl(), false, true); // R.id.img_poster即海报的id，用户自己的UI文件中设定
        
        adItem.onExposured(findViewById(R.id.nativeADContainer)); // 广告数据关联用户的UI，同时启动曝光检查

        // 点击事件在onClick方法中处理，触发点击的事件在onClick方法中以参数形式回传
        aQuery.id(R.id.nativeADContainer).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	//手动记录广告的点击
                adItem.onClicked(v);
                if (TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener != null) {
                	TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener.onClicked();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back and Home are consumed, so the splash ends only through gotoNextUI; other keys pass
    	// through.
    	if (keyCode == KeyEvent.KEYCODE_BACK
    			|| keyCode == KeyEvent.KEYCODE_HOME) {
    		//拦截手机BACK按钮（back和home键）
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Only a non-null bitmap is recycled, after the superclass has handled destruction.
    	if (bmpSplashAdBackgrounpBitmap != null) {
    		bmpSplashAdBackgrounpBitmap.recycle();
		}
    }
    
    /**
     * Reached from the last countdown tick, the fallback runnable or a tap on the label; each path
     * ends in finish. onClosed is sent on every call.
     */
    private void gotoNextUI() {
    	try {
			//发送退出通知
			if (TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener != null) {
				TencentGdtCustomRenderNative2SplashAdsPlugin.sgAdsListener.onClosed();
			}
			if (jumpGame) {
				// The next activity's class name comes from the gdt_splash_name string resource.
				// If no such class exists, the exception is caught and the splash still finishes
				// without opening anything.
				Class<?> nextUIClass = Class.forName(this.getString(R.string.gdt_splash_name));
				Intent nextUIIntent = new Intent(CustomRenderNative2SplashActivity.this, nextUIClass);//创建意图
				CustomRenderNative2SplashActivity.this.startActivity(nextUIIntent);  
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    	// Outside the try, so the splash closes even when starting the next screen fails.
    	CustomRenderNative2SplashActivity.this.finish();
    }	
}
