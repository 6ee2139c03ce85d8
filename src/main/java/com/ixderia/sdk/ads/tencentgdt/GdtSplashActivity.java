/*
 * Shows a full-screen splash ad through the GDT SplashAD SDK, then optionally launches the game
 * activity and finishes. onCreate loads the layout and views, reads the app and placement ids from
 * SGAdsProxy, starts the ad fetch into the container, initialises analytics and starts a
 * five-second fallback timer. Ad callbacks report events through SGAdsProxy.reportAnalyse. The
 * canJump flag, shared by next, onPause and onResume, starts the game only while the activity is
 * in the foreground, while onNoAD leaves at once.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.ixderia.analytics.SGAgent;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sgsdkproject.sgtool.SGLog;

import java.util.HashMap;
import java.util.Map;

public class GdtSplashActivity extends Activity {
    private View container;
    private TextView skipView;
    private ImageView ivAppIcon;
    private TextView tvAppName;

    /**
     * next() starts the game only when this is already true; otherwise it just sets it, so an ad
     * dismissed while paused defers the start to the following onResume.
     */
    public boolean canJump = false;
    /**
     * When false, startGameActivity only finishes this activity; read from the optional "jumpGame"
     * intent extra.
     */
    private boolean jumpGame = true;

    private SplashAD mSplashAD;
    private String mTencentGdtAppId;
    private String mTencentGdtSplashPosId;

    /**
     * Fallback exit: onFinish calls next() as if the ad had been dismissed; onADPresent and onNoAD
     * cancel it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 5000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            next();
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ids are looked up by name at runtime, so the host package must ship resources with these
        // exact names; getIdentifier returns 0 when a name is absent.
        final int layout_activity_gdt_splash_id = getResources().getIdentifier(
                "activity_gdt_splash", "layout", getPackageName());
        setContentView(layout_activity_gdt_splash_id);
        // Without the extra, the default true is kept.
        if (getIntent().hasExtra("jumpGame")) {
            jumpGame = getIntent().getBooleanExtra("jumpGame", true);
        }
        initView();
        initData();
        initSplashAD();
        initAgent();
        // Started after the ad request, so an ad that never answers still leads to next() after
        // five seconds.
        countDownTimer.start();
    }

    private void initView() {
        final int splash_container_id = getResources().getIdentifier(
                "splash_container", "id", getPackageName());
        container = findViewById(splash_container_id);
        final int skip_view_id = getResources().getIdentifier("skip_view",
                "id", getPackageName());
        skipView = (TextView) findViewById(skip_view_id);

        final int appIcon_id = getResources().getIdentifier("appIcon", "id",
                getPackageName());
        ivAppIcon = (ImageView) findViewById(appIcon_id);

        final int appName_id = getResources().getIdentifier("appName", "id",
                getPackageName());
        tvAppName = (TextView) findViewById(appName_id);

        // Any failure reading the icon or label is caught and printed, and the views keep their
        // layout defaults.
        PackageManager pm = getPackageManager();
        try {
            Drawable appIcon = pm.getApplicationIcon(pm.getApplicationInfo(
                    getPackageName(), 0));
            ivAppIcon.setImageDrawable(appIcon);
            // labelRes is 0 when the label is a literal string, so getString throws and the name
            // is left unset.
            int appNameRes = pm.getPackageInfo(getPackageName(), 0).applicationInfo.labelRes;
            String appName = getResources().getString(appNameRes);
            tvAppName.setText(appName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void initAgent() {
        SGAgent.setDebugMode(true);
        SGAgent.initSdk(this, true);
    }

    private void initData() {
        // Network type 25 here matches the ADS_NETTYPE value sent in every callback below.
        String keyAdsId = "splash_" + 25; // splash_25
        mTencentGdtAppId = SGAdsProxy.getInstance().getString(keyAdsId);
        keyAdsId = keyAdsId + "_AdsID"; // splash_25_AdsID
        mTencentGdtSplashPosId = SGAdsProxy.getInstance().getString(keyAdsId);

        // A missing id becomes "0" so SplashAD still receives a non-null string; the problem is
        // only logged.
        if(mTencentGdtAppId == null){
            mTencentGdtAppId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::TencentGdtSplashAdsPlugin() , mTencentGdtAppId is null");
        }

        if(mTencentGdtSplashPosId == null){
            mTencentGdtSplashPosId = "0";
            SGLog.e(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::TencentGdtSplashAdsPlugin() , mTencentGdtSplashPosId is null");
        }
    }

    /**
     * Each reporting callback builds a fresh map with network type "25" and type name "splash" and
     * sends a paired event name.
     */
    SplashADListener splashADListener = new SplashADListener() {
        public void onADClicked() {
            SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::onADClicked");
            Map<String, String> analyseHashMap = new HashMap<String, String>();
            analyseHashMap.put(AnalyseConstant.ADS_NETTYPE, "25");
            analyseHashMap.put(AnalyseConstant.ADS_TYPENAME, "splash");
            SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.CLICK_ADS, AnalyseConstant.UMENG_CLICKADS, null, analyseHashMap);
        }

        public void onADDismissed() {
            SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::onADDismissed");
            Map<String, String> analyseHashMap = new HashMap<String, String>();
            analyseHashMap.put(AnalyseConstant.ADS_NETTYPE, "25");
            analyseHashMap.put(AnalyseConstant.ADS_TYPENAME, "splash");
            SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.CLOSE_ADS, AnalyseConstant.UMENG_CLOSEADS, null, analyseHashMap);
            // Goes through next(), so the game starts only if the activity is in the foreground.
            next();
        }

        public void onADExposure() {
        }

        public void onADPresent() {
            SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::onADPresent");
            Map<String, String> analyseHashMap = new HashMap<String, String>();
            analyseHashMap.put(AnalyseConstant.ADS_NETTYPE, "25");
            analyseHashMap.put(AnalyseConstant.ADS_TYPENAME, "splash");
            SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.SHOW_ADS_SUCCESS, AnalyseConstant.UMENG_SHOWADS_SUCCESS, null, analyseHashMap);
            // With the ad on screen, the fallback timer is stopped and exit waits for
            // onADDismissed.
            countDownTimer.cancel();
        }

        public void onADTick(long millisUntilFinished) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::onADTick, " + millisUntilFinished);
        }

        public void onNoAD(AdError error) {
            SGLog.i(AnalyseConstant.SGADSLOGTAG, "TencentGdtSplashAdsPlugin::onNoAD, " + error.getErrorCode()
                    + ", " + error.getErrorMsg());
            Map<String, String> analyseHashMap = new HashMap<String, String>();
            analyseHashMap.put(AnalyseConstant.ADS_NETTYPE, "25");
            analyseHashMap.put(AnalyseConstant.ADS_TYPENAME, "splash");
            SGAdsProxy.getInstance().reportAnalyse(AnalyseConstant.PLAY_ADS_FAIL, AnalyseConstant.UMENG_PLAYADSFAIL, null, analyseHashMap);
            countDownTimer.cancel();
            // Calls startGameActivity directly, skipping the canJump handshake, because no ad will
            // be shown.
            startGameActivity();
        }
    };

    private void initSplashAD() {
        // The null check keeps a repeated call from issuing a second ad request.
        if (mSplashAD == null) {
            // Created with SGAdsProxy's activity rather than this one, while the ad renders into
            // this activity's container.
            mSplashAD = new SplashAD(SGAdsProxy.getInstance().getActivity(),
                    skipView, mTencentGdtAppId, mTencentGdtSplashPosId,
                    splashADListener, 0);
            mSplashAD.fetchAndShowIn((ViewGroup) container);
        }
    }

    private void next() {
        if (canJump) {
            startGameActivity();
        } else {
            canJump = true;
        }
    }

    private void startGameActivity() {
        try {
            if (jumpGame) {
                final int gdt_splash_name_id = getResources().getIdentifier(
                        "gdt_splash_name", "string", getPackageName());
                // The game's class name comes from the "gdt_splash_name" string resource and is
                // loaded by reflection.
                Class clazz = Class.forName(getString(gdt_splash_name_id));
                startActivity(new Intent(this, clazz));
            }
            // Runs whether or not the game was launched; a ClassNotFoundException skips both calls
            // and this activity stays open.
            finish();
            countDownTimer.cancel();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that a next() call while paused only sets the flag instead of starting the
        // game.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here only if next() ran while paused, so the deferred start happens now; otherwise
        // the activity is just marked ready.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home key events are consumed here; other keys get default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
