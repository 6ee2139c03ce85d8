/*
 * Requests one unified interstitial and shows it as soon as it is received. onCreate reads the app
 * and slot ids with a "0" fallback, then showAd builds the ad with the listener and starts
 * loading. The listener forwards prepared, exposure, click and close events to the plugin's static
 * listener, calling it without null checks, so the plugin must set it before launching this
 * screen. onNoAD and onADClosed finish the activity, and onDestroy destroys the ad.
 */
package com.ixderia.sdk.ads.tencentgdt.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.tencentgdt.TencentGdtInterstitialAdsPlugin;
import com.ixderia.sgsdkproject.sgtool.SGLog;

/**
 * Full-screen host that loads one unified interstitial and shows it as soon as it is received; it
 * finishes when the ad closes, when none comes, or on Back before it opens.
 */
public class InterstitialActivity extends Activity{
    /**
     * Read once in initData; "0" replaces a missing config value so the ad constructor never gets
     * null.
     */
    private String mTencentGdtAppId;  
    private String mTencentGdtIntersPosId;
    
    /**
     * Built in showAd and destroyed in onDestroy; onKeyDown checks it for null in case a key
     * arrives before it exists.
     */
    private UnifiedInterstitialAD mInterstitialV2;
    /** Set once the ad is open; until then there is no ad for Back to close. */
    private boolean mOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        //读取广告基础配置信息
        initData();

        // No content view is set; the activity itself displays nothing while the ad loads.
        showAd();
    }

    private void initData() {
        mTencentGdtAppId = SGAdsProxy.getInstance().getString("inters_25");
        mTencentGdtIntersPosId = SGAdsProxy.getInstance().getString("inters_25_AdsID");

        if (mTencentGdtAppId == null) {
        	mTencentGdtAppId = "0";
        	SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtInterstitialAdsPlugin::TencentGdtInterstitialAdsPlugin() , mTencentGdtAppId is null");
        }

        if (mTencentGdtIntersPosId == null) {
        	mTencentGdtIntersPosId = "0";
        	SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtInterstitialAdsPlugin::TencentGdtInterstitialAdsPlugin() , mTencentGdtIntersPosId is null");
        }
    }

    private UnifiedInterstitialADListener mTencentIntersListenerV2 = new UnifiedInterstitialADListener() {
        @Override
        public void onADReceive() {
        	SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtInterstitialAdsPlugin::onADReceive()");
        	// Prepared is reported first, then show is called at once, so a received ad is never
        	// held back.
        	TencentGdtInterstitialAdsPlugin.sgAdsListener.onPrepared();
        	mInterstitialV2.show();
        }

        @Override
        public void onNoAD(AdError error) {
        	SGLog.i(AnalyseConstant.SGADSLOGTAG, String.format("TencentGdtInterstitialAdsPlugin::onNoAD() , error code: %d, error msg: %s", 
        			error.getErrorCode(), error.getErrorMsg()));
        	// Every no-ad result reports failure code 0 and closes the screen, so nothing is left
        	// waiting.
        	TencentGdtInterstitialAdsPlugin.sgAdsListener.onPreparedFailed(0);
        	InterstitialActivity.this.finish();
        }

        @Override
        public void onADOpened() {
        	// Only the flag changes here; it decides how onKeyDown handles Back and Home.
        	mOpened = true;
        }

        @Override
        public void onADExposure() {
        	SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtInterstitialAdsPlugin::onADExposure()");
        	TencentGdtInterstitialAdsPlugin.sgAdsListener.onExposure();
        }

        @Override
        public void onADClicked() {
        	SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtInterstitialAdsPlugin::onADClicked()");
        	TencentGdtInterstitialAdsPlugin.sgAdsListener.onClicked();
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADClosed() {
        	SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtInterstitialAdsPlugin::onADClosed()");
        	// Every close reports onClosed and then onIncentived before finishing, whether or not
        	// the user clicked.
        	TencentGdtInterstitialAdsPlugin.sgAdsListener.onClosed();
        	TencentGdtInterstitialAdsPlugin.sgAdsListener.onIncentived();
        	InterstitialActivity.this.finish();
        }
    };

    private void showAd() {
    	// A new instance is made per call; showAd runs only from onCreate, so there is one ad per
    	// screen.
    	mInterstitialV2 = new UnifiedInterstitialAD(this, mTencentGdtAppId, mTencentGdtIntersPosId, mTencentIntersListenerV2);
    	mInterstitialV2.loadAD();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInterstitialV2 != null) {
        	// Releases the ad's resources when the screen goes away, whichever path finished it.
        	mInterstitialV2.destroy();
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back and Home close an open ad instead of leaving right away; finishing follows from
    	// onADClosed. While the ad is still loading they report the close and leave.
    	if (keyCode == KeyEvent.KEYCODE_BACK
    			|| keyCode == KeyEvent.KEYCODE_HOME){
    		//拦截手机back和home按键
    		if(mInterstitialV2!=null && mOpened){
    			mInterstitialV2.close();
    		} else {
    			// Before the ad opens, only onClosed is sent, with no onIncentived, and the screen
    			// finishes right away.
    			TencentGdtInterstitialAdsPlugin.sgAdsListener.onClosed();
    			InterstitialActivity.this.finish();
    		}
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
}
