/*
 * First screen of the app. It shows a privacy prompt and, only after the user accepts, initialises
 * push, permissions, Umeng analytics and ad config, then moves on to SplashActivity. Control runs
 * from onCreate to the privacy callback, then to initSDK and a permission request. On success a
 * runnable is posted with a per-channel delay; on failure the system settings page for the app
 * opens, and returning from it repeats the request. mHandler and runnable are shared so that
 * onDestroy can cancel a pending move, and all key events are swallowed.
 */
package com.ixderia.superbrain;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.utils.PermissionHelper;
import com.soul.sdk.utils.PermissionInterface;
import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.ToastUtil;
import com.ixderia.PriviVex;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.wonder.util.UnionSdkUtils;

public class LogoActivity extends Activity {

    /**
     * Set to this in onCreate and passed as the context for the ad config in the permission
     * success callback.
     */
    private Activity mActivity = null;
    /**
     * Set to true only when initSDK sees the Umeng channel "tencent"; it gates forwarding of new
     * intents to SGProxy.
     */
    private boolean isTencent = false;
    /**
     * Created in initSDK, so it stays null if the privacy prompt is never accepted; onDestroy
     * checks for that case.
     */
    private Handler mHandler;

    //Game start activity
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            startGameActivity();
            finish();
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attriblteParams = getWindow().getAttributes();
            // On Android 9 and later, content is laid out into the display cutout along the short
            // edges of the screen.
            attriblteParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attriblteParams);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The layout is resolved by its name "logo" at runtime instead of through a generated
        // resource constant.
        setContentView(this.getResources().getIdentifier("logo", "layout", getPackageName()));
        UnionSdkUtils.setContext(this);
        UnionSdkUtils.registerCallback(new UnionSdkUtils.Callback() {
            @Override
            public void onPrivacyAccept() {
                //同意隐私协议后初始化SDK
                initSDK();
            }

            @Override
            public void onPrivacyReject() {

            }
        });
        // Nothing else happens until the user answers; a rejection leaves the activity on the logo
        // with no further step.
        UnionSdkUtils.showPrivacy();

    }

    private void initSDK() {
        // The handler binds to the looper of whichever thread runs initSDK, which is where
        // runnable later executes.
        mHandler = new Handler();
        String channel = DeviceUtil.getUmengChannel(this);
        if ("tencent".equals(channel)) {
            isTencent = true;
        }
        if (isTencent) {
            SGDebug.print_v(this, "is tencent channel!!!");
            //重复拉起了游戏Activity
            if (mActivity != null && !mActivity.equals(LogoActivity.this)) {
                SGDebug.print_w(this, "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
                SGProxy.getInstance().onNewIntent(getIntent());
                finish();
                return;
            }
        }
        PushAgent.getInstance(this).onAppStart();
        PermissionHelper.getInstance().setPermissionListener(new PermissionInterface() {
            @Override
            public String[] getPermissions() {
                // Five permissions are requested together under code 10000, and the listener only
                // reports overall success or failure.
                String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                return PERMISSIONS;
            }

            @Override
            public void requestPermissionsSuccess() {
                SGDebug.d("requestPermissionsSuccess");
                initUmengSDK();

                AdsProxy.getInstance().initAdsConfig(mActivity);
                String umengChannel = DeviceUtil.getUmengChannel(LogoActivity.this);
                long delayMillis = 0;
                // For example, channel "anzhi", "toutiao" or "m4399" gives delayMillis 2000, so
                // SplashActivity opens about two seconds later. Any other channel, including null,
                // gives 0.
                if ("anzhi".equals(umengChannel)) {//if判断只是为了兼容方便区分渠道
                    delayMillis = 2000;
                } else if ("toutiao".equals(umengChannel)) { //预留特殊渠道
                    delayMillis = 2000;
                } else if ("m4399".equals(umengChannel)) {
                    delayMillis = 2000;
                }
                SGDebug.print_i(this, "onCreate delayMillis = " + delayMillis);
                final long finalDelayMillis = delayMillis;
                // The worker thread only posts to mHandler; the delay and the runnable itself are
                // handled by the handler's looper.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.postDelayed(runnable, finalDelayMillis);
                    }
                }).start();

            }

            @Override
            public void requestPermissionsFail() {
                SGDebug.d("requestPermissionsFail");
                // Opens the settings page with code 10000; coming back lands in onActivityResult,
                // which asks again, so the cycle repeats until the permissions are granted.
                openAppSettings();
            }

            @Override
            public int getPermissionsRequestCode() {
                // Shared with openAppSettings and onActivityResult; all three must use the same
                // value for the retry loop to work.
                return 10000;
            }
        });
        PermissionHelper.getInstance().requestPermissions(this);
    }

    private void initUmengSDK() {
        String umengChannel = DeviceUtil.getUmengChannel(LogoActivity.this);
        // The key and secret come from manifest meta-data; only the channel and the key are
        // logged.
        String umengAppkey = DeviceUtil.getAppMetaData(LogoActivity.this, "UMENG_APPKEY");
        String umengSecret = DeviceUtil.getAppMetaData(LogoActivity.this, "UMENG_MESSAGE_SECRET");
        SGDebug.d("umengChannel=" + umengChannel);
        SGDebug.d("umengAppkey=" + umengAppkey);

        // Umeng logging follows SGDebug's debug flag.
        UMConfigure.setLogEnabled(SGDebug.isDebug());
        UMConfigure.init(this, umengAppkey, umengChannel, UMConfigure.DEVICE_TYPE_PHONE, umengSecret);
        //手动模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

        //友盟推送注册，获取Token
        PushAgent mPushAgent = PushAgent.getInstance(this);
        SGDebug.print_i("*********mPushAgent.register*********");
        // The callback only logs the device token or the failure; nothing in this class uses the
        // outcome.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SGDebug.print_v("deviceToken=" + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                SGDebug.print_w("mPushAgent.register onFailure:" + "s = " + s + ", s1 = " + s1);
            }
        });
    }

    private void startGameActivity() {
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing right after starting SplashActivity removes the logo screen from the back
        // stack.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(LogoActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(LogoActivity.this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the tencent channel forwards new intents to SGProxy; other channels ignore them.
        if (isTencent) {
            SGProxy.getInstance().onNewIntent(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Cancels a move to SplashActivity that is still pending, so a destroyed activity does
            // not start it later.
            mHandler.removeCallbacks(runnable);
        }
        SGDebug.print_i(this, "onDestroy");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is the return from the settings page opened by openAppSettings; permissions are
        // requested again regardless of resultCode.
        if (requestCode == 10000) {
            PermissionHelper.getInstance().requestPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PriviVex.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openAppSettings() {
        ToastUtil.showShort("请开启权限，重新进入游戏！");

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // startActivityForResult throws if no activity handles the settings action; the exception
        // is printed, and the user is left with only the toast.
        try {
            startActivityForResult(intent, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returning true consumes every key press, including Back, so the user cannot leave this
     * screen by key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Key releases are consumed as well, matching onKeyDown.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }


}
