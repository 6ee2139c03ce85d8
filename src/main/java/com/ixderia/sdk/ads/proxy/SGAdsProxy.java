/*
 * getInstance lazily creates one instance that holds the activity and the config. loadConfig sends
 * one GET carrying the app key, channel, package and versions, and setConfig spreads the reply
 * into three collections that the getters then read. Callbacks queued while a request is pending
 * run once setConfig marks the config loaded. A failed or refused request leaves mLoaded false and
 * keeps the queue, so the next loadConfig call sends a fresh request and every waiting callback
 * runs after that request succeeds.
 */
package com.ixderia.sdk.ads.proxy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.ixderia.sdk.ads.struct.AdsInfo;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.struct.ControlConstant;
import com.ixderia.sdk.ads.struct.NetworkConstants;
import com.ixderia.sdk.ads.struct.SencesInfo;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.net.IStringHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ads layer's shared state: the activity ads are shown on and the ads control config
 * (params for getString, the ads of each type, the scenes).
 */
public class SGAdsProxy {
    /**
     * getInstance is synchronized, so concurrent first calls still share one object.
     */
    private static SGAdsProxy instance;

    private Activity mActivity;
    private final Map<String, String> mParams = new HashMap<String, String>();
    private final List<AdsInfo> mAdsInfos = new ArrayList<AdsInfo>();
    private final Map<String, SencesInfo> mSences = new HashMap<String, SencesInfo>();
    /**
     * Becomes true only at the end of a setConfig call that succeeds, and it is never reset.
     */
    private boolean mLoaded = false;
    /**
     * True while a request is in flight, so a second loadConfig call only queues its callback.
     */
    private boolean mLoading = false;
    /**
     * Callbacks waiting for the config; setConfig drains this list once loading succeeds.
     */
    private final List<Runnable> mOnLoaded = new ArrayList<Runnable>();

    public static synchronized SGAdsProxy getInstance() {
        if (instance == null) {
            instance = new SGAdsProxy();
        }
        return instance;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * A config value ("<adType>_<net>" is the network's app id, "<adType>_<net>_AdsID" the
     * placement id), or null when the config has none.
     */
    public String getString(String key) {
        return mParams.get(key);
    }

    public boolean isConfigLoaded() {
        return mLoaded;
    }

    /**
     * The configured ads of one type, highest weight first.
     */
    public List<AdsInfo> getAdsInfos(String adTypeName) {
        // Sorting a fresh list leaves mAdsInfos in reply order. A type with no ads gives an empty
        // list.
        List<AdsInfo> found = new ArrayList<AdsInfo>();
        for (AdsInfo info : mAdsInfos) {
            // For rows from setConfig, adTypeName is never null, because optString returns "" when
            // the field is missing.
            if (info.adTypeName.equals(adTypeName)) {
                found.add(info);
            }
        }
        Collections.sort(found);
        return found;
    }

    public List<AdsInfo> getAdsInfos() {
        // Returns the live list rather than a copy, so a caller's changes also change what
        // getAdsInfos(String) filters.
        return mAdsInfos;
    }

    public SencesInfo getSences(String sencesName) {
        return mSences.get(sencesName);
    }

    /**
     * Requests the ads control config once; onLoaded runs on the main thread when it has
     * arrived (at once when it already has).
     */
    public void loadConfig(Context context, Runnable onLoaded) {
        // Once the config is loaded, the callback runs synchronously inside this call instead of
        // being queued.
        if (mLoaded) {
            if (onLoaded != null) {
                onLoaded.run();
            }
            return;
        }
        // The callback is queued before the mLoading check, so a call made during a pending
        // request still gets its callback when that request's reply arrives.
        if (onLoaded != null) {
            mOnLoaded.add(onLoaded);
        }
        if (mLoading) {
            return;
        }
        mLoading = true;
        Map<String, String> params = new HashMap<String, String>();
        // getAppKey and getUmengChannel return null when the manifest lacks that meta-data key.
        params.put("appkey", DeviceUtil.getAppKey(context));
        params.put("channel", DeviceUtil.getUmengChannel(context));
        params.put("package", context.getPackageName());
        params.put("version", DeviceUtil.getVersionName(context));
        params.put("sdkversion", NetworkConstants.SDK_VERSION_NUM);
        VolleyRequest.sendGetStringRequest(context, NetworkConstants.ADS_CONTROL_URL, params, new IStringHttpListener() {
            @Override
            public void onResponse(String response) {
                // mLoading is cleared first in both callbacks, so a later loadConfig can retry
                // even when parsing below fails.
                mLoading = false;
                try {
                    // new JSONObject throws when the text is not a JSON object, and setConfig
                    // throws when "data" is missing. Both cases land in the catch and leave
                    // mLoaded false.
                    setConfig(new JSONObject(response));
                } catch (Exception e) {
                    Log.e(AnalyseConstant.SGADSLOGTAG, "ads config unreadable: " + e);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                mLoading = false;
                Log.e(AnalyseConstant.SGADSLOGTAG, "ads config failed: " + error);
            }
        });
    }

    private void setConfig(JSONObject reply) throws Exception {
        // A missing code reads as -1, so only an explicit 0 is accepted.
        if (reply.optInt("code", -1) != 0) {
            Log.e(AnalyseConstant.SGADSLOGTAG, "ads config refused: " + reply.optString("msg"));
            return;
        }
        JSONObject data = reply.getJSONObject("data");
        JSONObject params = data.optJSONObject("params");
        if (params != null) {
            JSONArray names = params.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                // Values are read with getString, so a numeric param comes back as its text: 5
                // becomes "5".
                mParams.put(names.getString(i), params.getString(names.getString(i)));
            }
        }
        JSONArray ads = data.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject row = ads.getJSONObject(i);
            AdsInfo info = new AdsInfo();
            info.adTypeName = row.optString("adTypeName");
            info.adnettype = row.optString("adnettype");
            info.key = row.optString("key");
            // Missing fields take defaults of weight 1, clickRate 0 and nDayLimit 5.
            info.weight = row.optInt("weight", 1);
            info.clickRate = row.optInt("clickRate", 0);
            info.nDayLimit = row.optInt("nDayLimit", 5);
            // The report flag is read from data, not from the row, so every ad in one reply gets
            // the same value. Only the value 1 turns it on.
            info.bIsReport = data.optInt(ControlConstant.IS_REPORT_SDK_DATE, 0) == 1;
            mAdsInfos.add(info);
        }
        JSONArray sences = data.optJSONArray("sences");
        for (int i = 0; sences != null && i < sences.length(); i++) {
            JSONObject row = sences.getJSONObject(i);
            SencesInfo info = new SencesInfo();
            info.sencesName = row.optString("sencesName");
            info.adTypeName = row.optString("adTypeName");
            info.adTypeId = row.optString("adTypeId");
            info.seat = row.optString("seat");
            info.incentivedPrice = row.optString("incentivedPrice");
            // Rows that share a sencesName overwrite each other, so the last row wins.
            mSences.put(info.sencesName, info);
        }
        mLoaded = true;
        // Copying and clearing the queue before running it lets a callback call loadConfig without
        // touching the list being iterated. Because mLoaded is already true, such a call runs its
        // own callback at once.
        List<Runnable> waiting = new ArrayList<Runnable>(mOnLoaded);
        mOnLoaded.clear();
        for (Runnable r : waiting) {
            r.run();
        }
    }

    /**
     * Logs an ads event and hands it to Umeng; never throws.
     */
    public void reportAnalyse(String event, String umengEvent, String sencesName, Map<String, String> values) {
        try {
            // A copy, so adding the scene name never alters the caller's map. A null values
            // argument becomes an empty map.
            Map<String, String> data = values == null ? new HashMap<String, String>() : new HashMap<String, String>(values);
            if (sencesName != null) {
                data.put(AnalyseConstant.SENCES_NAME, sencesName);
            }
            Log.i(AnalyseConstant.SGADSLOGTAG, event + " " + data);
            // Without an activity, the event is only logged.
            if (mActivity != null) {
                MobclickAgent.onEvent(mActivity.getApplicationContext(), umengEvent, data);
            }
        } catch (Exception e) {
            Log.e(AnalyseConstant.SGADSLOGTAG, "report failed: " + e);
        }
    }
}
