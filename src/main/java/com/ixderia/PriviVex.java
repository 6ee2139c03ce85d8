/*
 * Connects a Cocos2d-x game to SGProxy, AdsProxy and UserProxy through static methods only. init
 * stores the activity and creates the server config that later calls read. The Android lifecycle
 * callbacks are forwarded to SGProxy. Game-facing calls post ads, exit prompts and network dialogs
 * to the UI thread. Ad results come back through one shared AdsProxy callback into
 * sendCocosAdsCallback, which evaluates a JavaScript adCall on the GL thread. All state is static
 * and shared, so init must run before any method that reads mActivity or the config.
 */
package com.ixderia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.plugin.ads.ISGAdsCallback;
import com.soul.sdk.plugin.ads.ISGNativeAdsListener;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.UserProxy;
import com.soul.sdk.utils.SGDebug;
import com.ixderia.analytics.utils.json.KJSONObject;
import com.ixderia.analytics.SGAgent;
import com.ixderia.reyun.SGReyunSDK;
import com.ixderia.sgsdkproject.sgtool.AppInfoUtil;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.ixderia.superbrain.vo.VoCpServerConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PriviVex {

    //是否是刘海屏手机
    public static boolean isNotchScreen = false;

    /**
     * Set only by init and read by exitGame, showExitDialog, the ad callback,
     * sendCocosAdsCallback, isShowGZH and umengEvent, so each of these depends on init having run
     * first.
     */
    private static Activity mActivity;
    /**
     * Created in init and only read afterwards here; getAdsServerConfig and isShowGZH fall back to
     * 0 and false while it is still null.
     */
    private static VoCpServerConfig mVoCpServerConfig;

    public static void setDebugMode(boolean mode) {
        SGLog.setDebugMode(mode);
    }

    public static void init(Activity activity, boolean isDebug) {
        SGLog.d("PriviVex->init");
        mActivity = activity;
        mVoCpServerConfig = new VoCpServerConfig();
        // Switched off before SGProxy.init runs, so the proxy starts with the flag already set.
        SGProxy.getInstance().setAutoAnAnalytics(false);
        SGProxy.getInstance().init(activity, isDebug, false, null);
        // Ads start after SGProxy; the shared ad callback reads the channel from mActivity, which
        // is already set by this point.
        AdsProxy.getInstance().initAds(activity);

        //初始化热云SDK
        SGReyunSDK.init(mActivity);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SGLog.d("PriviVex->onActivityResult");
        SGProxy.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRestart() {
        SGProxy.getInstance().onRestart();
    }

    public static void onStart() {
        SGProxy.getInstance().onStart();
    }

    public static void onResume() {
        SGLog.d("PriviVex->onResume");
        SGProxy.getInstance().onResume();
    }

    public static void onPause() {
        SGLog.d("PriviVex->onPause");
        SGProxy.getInstance().onPause();
    }

    public static void onStop() {
        SGLog.d("PriviVex->onStop");
        SGProxy.getInstance().onStop();
    }

    public static void onBackPressed() {
        SGLog.d("PriviVex->onBackPressed");
        SGProxy.getInstance().onBackPressed();
    }

    public static void onDestroy() {
        SGLog.d("PriviVex->onDestroy");
        SGProxy.getInstance().onDestroy();
        //退出统计SDK与热云SDK
        SGAgent.exitSdk();
        SGReyunSDK.exitSdk();
        // SGProxy.onDestroy and the two SDK exits must come first, because System.exit(0) ends the
        // process and nothing after it runs; each confirmed exit path in this class ends here.
        System.exit(0);
    }

    public static void onNewIntent(Intent intent) {
        SGLog.d("PriviVex->onNewIntent");
        SGProxy.getInstance().onNewIntent(intent);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SGLog.d("PriviVex->onRequestPermissionsResult");
        SGProxy.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void moreGame(final Activity pActivity) {
        SGLog.d("PriviVex->moreGame");
        // Posted to the UI thread so a call from the game thread still reaches UserProxy on the UI
        // thread.
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserProxy.getInstance().moreGame(pActivity);
            }
        });
    }

    public static void pauseGame(final Activity activity) {
        SGLog.d("PriviVex->pauseGame");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void exitGame() {
        SGDebug.d("CocosActivity", "----------------------------------------- exit game");
        // Uses the activity stored by init, so calling this before init fails.
        exit(mActivity);
    }

    public static boolean exit(final Activity pActivity) {
        SGDebug.print_d("PriviVex->exit");
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The channel picks both the exit route below and whether the exit-scene ad is
                // requested.
                String channel = DeviceUtil.getUmengChannel(pActivity);

                //taptap 与 内部包直接弹窗，其余渠道包调用退出插件
                if ("taptap".equals(channel) || "ixderia".equals(channel)) {
                    showExitDialog();
                } else {
                    // For any channel other than the two above, the exit plugin decides. A null
                    // map, a missing "isExit" key or any value other than "true" falls back to the
                    // local confirm dialog.
                    UserProxy.getInstance().exit(pActivity, null, new IExitListener() {
                        @Override
                        public void onExit(Map<String, String> map) {
                            SGDebug.print_d("退出回调到游戏端");
                            if (map != null) {
                                String isExit = map.get("isExit");
                                // equalsIgnoreCase, so "TRUE" or "True" also exits.
                                if ("true".equalsIgnoreCase(isExit)) {
                                    // finish comes before onDestroy because onDestroy ends the
                                    // process.
                                    pActivity.finish();
                                    onDestroy();
                                } else {
                                    showExitDialog();
                                }
                            } else {
                                showExitDialog();
                            }
                        }
                    });
                }

                // This check is separate from the branch above, so for every channel except these
                // two the "tuichu" scene ad is requested in the same run as the exit prompt.
                if ("xiaomi".equals(channel) || "vivo".equals(channel)) {
                    SGDebug.print_i("channel exit dialog is covered on tuichu chaping ads, cancel tuichu chaping ads.");
                } else {
                    SGDebug.print_i("call tuichu inter ads");
                    showAdsWithScene("tuichu");
                }
            }
        });
        // Always true: the work is only queued on the UI thread, so the result says nothing about
        // whether the user actually exits.
        return true;
    }

    /**
     * Builds a confirm dialog on mActivity titled with the app label. Confirming finishes the
     * activity and then calls onDestroy, which ends the process. The cancel button has no
     * listener, so it only closes the dialog.
     */
    private static void showExitDialog() {
        PackageManager pm = mActivity.getPackageManager();
        String strTitle = mActivity.getApplicationInfo().loadLabel(pm).toString();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        if (strTitle != null) {
            builder.setTitle(strTitle);
        }
        builder.setMessage("确定退出游戏？");
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mActivity.finish();
                onDestroy();
            }
        });
        builder.setNegativeButton("取消", null).show();
    }

    public static void openNetSettings(final Activity pActivity) {
        pActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception while building or showing the dialog is printed and swallowed, so
                // the posted runnable never throws.
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(pActivity);
                    builder.setTitle("没有网络连接");
                    builder.setMessage("您可以在“设置”中为游戏打开网络。");
                    // The positive button carries the cancel label and only dismisses; the
                    // negative button dismisses and then opens the system Settings screen.
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("设置", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            pActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }
                    });
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true at the first network from getAllNetworkInfo whose state is CONNECTED, logging
     * each entry's state and type on the way. A missing ConnectivityManager, a null or empty
     * array, or no connected entry returns false. Example: entries [mobile DISCONNECTED, wifi
     * CONNECTED] log both and return true at index 1.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager == null) {
            SGLog.d("SGNetwork", "context is null, can not get the ConnectivityManager!");
            return false;
        }

        NetworkInfo[] networkInfos = mConnectivityManager.getAllNetworkInfo();
        if (networkInfos != null && networkInfos.length > 0) {
            for (int i = 0; i < networkInfos.length; i++) {
                SGLog.d("SGNetwork", i + "===状态===" + networkInfos[i].getState());
                SGLog.d("SGNetwork", i + "===类型===" + networkInfos[i].getTypeName());
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        SGLog.d("SGNetwork", "no available network!");
        return false;
    }

    public static String getMetaData(Context context, String key) {
        return DeviceUtil.getAppMetaData(context, key);
    }

    /**
     * One callback is shared by every scene shown through showAdsWithScene. It strips the channel
     * suffix from the scene name, packs scene and ad type into JSON, and forwards only incentive
     * completions.
     */
    private static ISGAdsCallback mSGAdsCallback = new ISGAdsCallback() {
        @SuppressLint("NewApi")
        @Override
        public void onCallback(int state, Bundle bundle) {
            String sencesName = bundle.getString("adsSencesNameKey", "");
            // Scene names may carry "_" plus the channel. Example: channel "c1" and scene
            // "revive_c1" give indexOf("_c1") = 6, so the name becomes "revive". Only the first
            // occurrence is cut.
            String channel = "_" + DeviceUtil.getUmengChannel(mActivity);
            if (sencesName.contains(channel)) {
                sencesName = sencesName.substring(0, sencesName.indexOf(channel));
            }
            String adsType = bundle.getString("adsTypeKey", "");
            bundle.getString("adsPlatformKey", "");
            SGDebug.print_i("**** mSGAdsCallback *** senceName: " + sencesName + "\t adsType: " + adsType);
            // Missing bundle keys default to "", so the JSON always has both fields, possibly
            // empty.
            KJSONObject obj = KJSONObject.createJsonObject();
            obj.put("senceName", sencesName);
            obj.put("adsType", adsType);
            // Only STATE_INCENTIVED for a non-banner ad reaches the game. A banner STATE_SHOWN is
            // just logged, and every other state or combination is ignored.
            String result = obj.toString();
            // 1：激励完成，3：广告展示成功
            if (state == ISGAdsCallback.STATE_INCENTIVED && !"banners".equals(adsType)) {
                SGDebug.print_v("**** INCENTIVED mSGAdsCallback *** " + result);
                sendCocosAdsCallback(result);
            } else if (state == ISGAdsCallback.STATE_SHOWN && "banners".equals(adsType)) {
                SGDebug.print_v("**** AD_SUCCESS mSGAdsCallback *** " + result);
            }
        }
    };

    /**
     * 开启广告接口
     *
     * @param senceName 广告场景名字
     */
    public static void showAdsWithScene(final String senceName) {
        SGDebug.print_i("**** showAdsWithScene *** " + senceName);
        // Results for any scene come back through mSGAdsCallback, and therefore through the single
        // JavaScript adCall function.
        AdsProxy.getInstance().showWithScene(senceName, mSGAdsCallback);
    }

    /**
     * 关闭广告接口
     *
     * @param senceName 广告场景名字
     */
    public static void hideWithScene(final String senceName) {
        SGDebug.print_i("**** hideWithScene *** " + senceName);
        // Takes no callback, so hiding a scene sends nothing back to the game.
        AdsProxy.getInstance().hideWithScene(senceName);
    }

    /**
     * 给cocos回调
     *
     * @param info 回调给 adCall 的 JSON 数据
     */
    public static void sendCocosAdsCallback(final String info) {
        // The cast requires that init was given a Cocos2dxActivity; any other activity throws
        // ClassCastException here.
        Cocos2dxActivity cocos2dxActivity = (Cocos2dxActivity) mActivity;
        cocos2dxActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // info is inserted unquoted, so it must already be a valid JavaScript expression.
                // Example: {"senceName":"revive","adsType":"video"} becomes
                // adCall({"senceName":"revive","adsType":"video"}), evaluated on the GL thread.
                String jsCallStr = String.format("adCall(%s)", info);
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });
    }

    /**
     * 判别场景广告是否准备就绪
     *
     * @return true：准备就绪 false:没有准备好
     */
    public static boolean isAdsReady(String sceneName) {
        // Readiness is checked per scene name, so a caller can check before calling
        // showAdsWithScene.
        boolean isReady = AdsProxy.getInstance().isReady(sceneName);
        SGDebug.v("**** isAdsReady sceneName*** " + sceneName);
        SGDebug.v("**** isAdsReady isReady*** " + isReady);
        return isReady;
    }

    /**
     * 获取应用版本名
     *
     * @return 版本名
     */
    public static String getVersionName(Activity activity) {
        String versionName = AppInfoUtil.getVersionName(activity);
        // A null version from AppInfoUtil becomes "", so callers always get a string.
        if (versionName == null) {
            versionName = "";
        }
        return versionName;
    }

    /**
     * 获取广告开关
     *
     * @return 广告开关
     */
    public static int getAdsServerConfig() {
        // Stays 0 when no config exists yet, that is, before init.
        int adStatus = 0;
        if (mVoCpServerConfig != null) {
            adStatus = mVoCpServerConfig.getAds();
        }
        SGDebug.v("**** getAdsServerConfig status*** " + adStatus);
        return adStatus;
    }

    /**
     * 根据渠道包 或 后台接口控制是否显示公众号
     *
     * @return 是否显示公众号
     */
    public static boolean isShowGZH() {
        // Starts from the server flag, or false without a config; the channel check below can only
        // turn it off, never on.
        boolean hasGuanzhu = false;
        if (mVoCpServerConfig != null) {
            hasGuanzhu = mVoCpServerConfig.isShowGZH();
        }
        String channel = DeviceUtil.getUmengChannel(mActivity);
        // For these eleven channels the result is false whatever the server config says.
        if ("oppo".equals(channel) || "vivo".equals(channel) || "huawei".equals(channel)
                || "uc".equals(channel) || "wdj".equals(channel) || "youku".equals(channel)
                || "jidi".equals(channel) || "mm".equals(channel) || "anime".equals(channel)
                || "woshop".equals(channel) || "egame".equals(channel)) {
            hasGuanzhu = false;
        }
        SGDebug.i("isShowGZH() = " + hasGuanzhu);
        return hasGuanzhu;
    }

    /**
     * 是否显示推音视频（适配cocos）
     *
     * @return 始终为 false
     */
    public static boolean isShowPushVideo() {
        return false;
    }

    /**
     * 判断是否是刘海屏手机
     *
     * @return true 是 ，false 否
     */
    public static boolean hasNotchInScreen() {
        // This class never assigns isNotchScreen, so the result is false unless other code sets
        // the public field.
        SGDebug.print_d("hasNotchInScreen = " + isNotchScreen);
        return isNotchScreen;
    }

    /**
     * 显示自渲染广告
     *
     * @param adsSencesName 广告场景名
     */
    public static void showNativeAds(String adsSencesName) {
        SGDebug.print_d("showNativeAds sceneName=" + adsSencesName);
        AdsProxy.getInstance().showNativeAds(adsSencesName, new ISGNativeAdsListener() {
            @Override
            public void onCallback(String data) {
                if (!TextUtils.isEmpty(data)) {
                }
            }
        });
    }

    /**
     * 自渲染广告-曝光上报，广告展示图刷新调用
     */
    public static void onNativeAdsExposure() {
        SGDebug.print_d("onNativeAdsExposure");
        // Takes no scene, so it reports on whatever native ad AdsProxy currently holds.
        AdsProxy.getInstance().onNativeAdsExposure();
    }

    /**
     * 自渲染广告-广告被点击，点击上报
     */
    public static void onNativeAdsClick() {
        SGDebug.print_d("onNativeAdsClick");
        AdsProxy.getInstance().onNativeAdsClick();
    }

    /**
     * 友盟自定义事件统计
     */
    public static void umengEvent(String event) {
        SGDebug.d("cocos upload game self-defining event data : umengEvent: " + event);
        // Uses the application context of the activity stored by init, so an event sent before
        // init fails.
        MobclickAgent.onEvent(mActivity.getApplicationContext(), event);
    }

    /**
     * 去抖动点击接口（适配cocos）
     *
     * @param buttonName 按钮名字
     * @return 始终为 false
     */
    public static boolean click(String buttonName) {
        // Always false, whatever the button name.
        return false;

    }

    /**
     * 跳转微信小程序（适配cocos），空实现
     */
    public static void jumpwxApplet(String accounting, String urlPath) {

    }

    /**
     * 判断是否显示微信小程序导量入量
     * @return 始终为 false
     */
    public static boolean isShowWXApplet() {
        // Always false.
        return false;

    }

    /**
     * Always returns an empty string, never null.
     */
    public static String getPushVideoADConfig() {
        return "";
    }

    public static void showVideoSuccessReport(String id) {

    }

}
