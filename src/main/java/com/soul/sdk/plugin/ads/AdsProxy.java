package com.soul.sdk.plugin.ads;

import android.app.Activity;
import android.os.Bundle;

import com.ixderia.sdk.ads.listener.SGAdsListener;
import com.ixderia.sdk.ads.listener.SGAdsManagerListener;
import com.ixderia.sdk.ads.listener.SGNativeAdsListener;
import com.ixderia.sdk.ads.plugin.SGAdsPlugin;
import com.ixderia.sdk.ads.plugin.SGNativeAdsPluginAdapter;
import com.ixderia.sdk.ads.plugin.SGSplashAdsPluginAdapter;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AdsInfo;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.struct.SencesInfo;
import com.soul.sdk.utils.SGDebug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The game's entry to the ads: loads the ads config, creates one plugin per configured ad and
 * shows, hides and asks for the ad of a scene through the best-weighted prepared plugin.
 */
public class AdsProxy implements SGAdsManagerListener {
    private static final String[] SPLASH_TYPES = {"splash", "native2splash", "customRenderNative2splash"};
    /** "<adTypeName>_<net>" to the plugin class that serves it. */
    private static final Map<String, String> PLUGINS = new HashMap<String, String>();

    static {
        String tt = "com.ixderia.sdk.ads.jiritoutiao.";
        String gdt = "com.ixderia.sdk.ads.tencentgdt.";
        PLUGINS.put("banners_39", tt + "JinRiTouTiaoBannersAdsPlugin");
        PLUGINS.put("inters_39", tt + "JinRiTouTiaoInterstitialAdsPlugin");
        PLUGINS.put("videos2inters_39", tt + "JinRiTouTiaoMedia2IntersAdsPlugin");
        PLUGINS.put("videos_39", tt + "JinRiTouTiaoMediaAdsPlugin");
        PLUGINS.put("banners_25", gdt + "TencentGdtBannersAdsPlugin");
        PLUGINS.put("inters_25", gdt + "TencentGdtInterstitialAdsPlugin");
        PLUGINS.put("native2inters_25", gdt + "TencentGdtNative2InterstitialAdsPlugin");
        PLUGINS.put("customRenderNative2inters_25", gdt + "TencentGdtCustomRenderNative2InterstitialAdsPlugin");
        PLUGINS.put("videos_25", gdt + "TencentGdtMediaAdsPlugin");
        PLUGINS.put("splash_25", gdt + "TencentGdtSplashAdsPlugin");
        PLUGINS.put("native2splash_25", gdt + "TencentGdtNative2SplashAdsPlugin");
        PLUGINS.put("customRenderNative2splash_25", gdt + "TencentGdtCustomRenderNative2SplashAdsPlugin");
    }

    private static AdsProxy instance;

    private boolean mPluginsCreated = false;
    private ISGAdsCallback mCallback;
    private SGNativeAdsPluginAdapter mNativePlugin;

    public static synchronized AdsProxy getInstance() {
        if (instance == null) {
            instance = new AdsProxy();
        }
        return instance;
    }

    /**
     * Starts loading the ads config; the activity is the one ads use until the game's arrives.
     */
    public void initAdsConfig(Activity activity) {
        SGAdsProxy.getInstance().setActivity(activity);
        SGAdsProxy.getInstance().loadConfig(activity, null);
    }

    /**
     * Creates the plugins on the game activity as soon as the config is there.
     */
    public void initAds(final Activity activity) {
        SGAdsProxy.getInstance().setActivity(activity);
        SGAdsProxy.getInstance().loadConfig(activity, new Runnable() {
            @Override
            public void run() {
                createPlugins();
            }
        });
    }

    private void createPlugins() {
        if (mPluginsCreated) {
            return;
        }
        mPluginsCreated = true;
        for (final AdsInfo info : SGAdsProxy.getInstance().getAdsInfos()) {
            SGAdsPlugin plugin = newPlugin(info);
            if (plugin == null) {
                continue;
            }
            info.adsPluginObj = plugin;
            plugin.setAdsInfo(info);
            plugin.initAnalyseData();
            plugin.initPluginInActivity(new SGAdsListener() {
                @Override
                public void onPrepared() {
                    SGDebug.print_d(AnalyseConstant.SGADSLOGTAG, "prepared " + info.adTypeName + "_" + info.adnettype);
                }

                @Override
                public void onPreparedFailed(int code) {
                    AdsProxy.this.onPreparedFailed(info.adTypeName, info.adnettype, info.adnettype, bundle(info));
                }

                @Override
                public void onExposure() {
                    AdsProxy.this.onExposure(info.adTypeName, info.adnettype, info.adnettype, bundle(info));
                }

                @Override
                public void onClicked() {
                    onClick(info.adTypeName, info.adnettype, info.adnettype, bundle(info));
                }

                @Override
                public void onClosed() {
                    onClose(info.adTypeName, info.adnettype, info.adnettype, bundle(info));
                }

                @Override
                public void onIncentived() {
                    AdsProxy.this.onIncentived(info.adTypeName, info.adnettype, info.adnettype, bundle(info));
                }
            });
            if (plugin.isSupportMethod("loadAds")) {
                plugin.loadAds();
            }
        }
    }

    /**
     * A new plugin for the ad, or null when this build has no plugin for it.
     */
    private SGAdsPlugin newPlugin(AdsInfo info) {
        String className = PLUGINS.get(info.adTypeName + "_" + info.adnettype);
        if (className == null) {
            return null;
        }
        try {
            return (SGAdsPlugin) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            SGDebug.print_w(this, "no plugin in this build: " + className);
        } catch (Exception e) {
            SGDebug.print_w(this, "plugin " + className + " failed: " + e);
        }
        return null;
    }

    private static Bundle bundle(AdsInfo info) {
        Bundle bundle = new Bundle();
        String sences = info.adsPluginObj.getOneAnalyseData(AnalyseConstant.SENCES_NAME);
        bundle.putString("adsSencesNameKey", sences == null ? "" : sences);
        bundle.putString("adsTypeKey", info.adTypeName);
        bundle.putString("adsPlatformKey", info.adnettype);
        return bundle;
    }

    /**
     * The plugins created for the type of the scene's ad, highest weight first.
     */
    private List<SGAdsPlugin> pluginsOf(String sencesName) {
        List<SGAdsPlugin> plugins = new ArrayList<SGAdsPlugin>();
        SencesInfo sences = SGAdsProxy.getInstance().getSences(sencesName);
        if (sences == null) {
            return plugins;
        }
        for (AdsInfo info : SGAdsProxy.getInstance().getAdsInfos(sences.adTypeName)) {
            if (info.adsPluginObj != null) {
                plugins.add(info.adsPluginObj);
            }
        }
        return plugins;
    }

    private SGAdsPlugin preparedPlugin(String sencesName) {
        for (SGAdsPlugin plugin : pluginsOf(sencesName)) {
            if (plugin.isAdsPrepared()) {
                return plugin;
            }
        }
        return null;
    }

    private void runOnUiThread(Runnable r) {
        Activity activity = SGAdsProxy.getInstance().getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }

    public void showWithScene(final String sencesName, ISGAdsCallback callback) {
        mCallback = callback;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SGAdsPlugin plugin = preparedPlugin(sencesName);
                if (plugin == null) {
                    SGDebug.print_d(AnalyseConstant.SGADSLOGTAG, "no ad ready for scene " + sencesName);
                    return;
                }
                plugin.addOneAnalyseData(AnalyseConstant.SENCES_NAME, sencesName);
                plugin.showAds();
            }
        });
    }

    public void hideWithScene(final String sencesName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SGAdsPlugin plugin : pluginsOf(sencesName)) {
                    plugin.hideAds();
                }
            }
        });
    }

    public boolean isReady(String sencesName) {
        return preparedPlugin(sencesName) != null;
    }

    public void showNativeAds(final String sencesName, final ISGNativeAdsListener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (SGAdsPlugin plugin : pluginsOf(sencesName)) {
                    if (plugin instanceof SGNativeAdsPluginAdapter) {
                        mNativePlugin = (SGNativeAdsPluginAdapter) plugin;
                        mNativePlugin.setNativeAdsListener(new SGNativeAdsListener() {
                            @Override
                            public void onResponse(String data) {
                                listener.onCallback(data);
                            }
                        });
                        mNativePlugin.addOneAnalyseData(AnalyseConstant.SENCES_NAME, sencesName);
                        mNativePlugin.showAds();
                        return;
                    }
                }
            }
        });
    }

    public void onNativeAdsExposure() {
        if (mNativePlugin != null) {
            mNativePlugin.onNativeAdsExposure();
        }
    }

    public void onNativeAdsClick() {
        if (mNativePlugin != null) {
            mNativePlugin.onNativeAdsClick();
        }
    }

    /**
     * The activity of the best-weighted configured splash ad, or null when there is none.
     */
    public Class getSplashClass() throws ClassNotFoundException {
        List<AdsInfo> splashes = new ArrayList<AdsInfo>();
        for (String type : SPLASH_TYPES) {
            splashes.addAll(SGAdsProxy.getInstance().getAdsInfos(type));
        }
        java.util.Collections.sort(splashes);
        for (AdsInfo info : splashes) {
            SGAdsPlugin plugin = info.adsPluginObj != null ? info.adsPluginObj : newPlugin(info);
            if (plugin instanceof SGSplashAdsPluginAdapter) {
                return Class.forName(((SGSplashAdsPluginAdapter) plugin).getSplashClass());
            }
        }
        return null;
    }

    private void callback(int state, Bundle data) {
        if (mCallback != null) {
            mCallback.onCallback(state, data);
        }
    }

    @Override
    public void onPreparedFailed(String adsType, String adsTag, String platform, Bundle data) {
        callback(ISGAdsCallback.STATE_FAILED, data);
    }

    @Override
    public void onClick(String adsType, String adsTag, String platform, Bundle data) {
        callback(ISGAdsCallback.STATE_CLICKED, data);
    }

    @Override
    public void onClose(String adsType, String adsTag, String platform, Bundle data) {
        callback(ISGAdsCallback.STATE_CLOSED, data);
    }

    @Override
    public void onExposure(String adsType, String adsTag, String platform, Bundle data) {
        callback(ISGAdsCallback.STATE_SHOWN, data);
    }

    @Override
    public void onIncentived(String adsType, String adsTag, String platform, Bundle data) {
        callback(ISGAdsCallback.STATE_INCENTIVED, data);
    }
}
