/*
 * Singleton hub between the game activity and the channel plugins. init stores the activity, sets
 * debug output, reads the SDK params from assets and creates the user and pay plugins by
 * reflection; either plugin is null when its class cannot be created. Server config and login info
 * are stored here for later getters. Lifecycle calls from the activity are passed on, in
 * registration order, to each registered ActivityListenerAdapter.
 */
package com.soul.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixderia.analytics.utils.json.KJSONObject;
import com.soul.sdk.common.ActivityListenerAdapter;
import com.soul.sdk.common.CpServerConfigRequestCallback;
import com.soul.sdk.plugin.pay.PayPluginAdapter;
import com.soul.sdk.plugin.user.IEventListener;
import com.soul.sdk.plugin.user.UserInfos;
import com.soul.sdk.plugin.user.UserPluginAdapter;
import com.soul.sdk.plugin.user.UserProxy;
import com.soul.sdk.utils.PermissionHelper;
import com.soul.sdk.utils.SGDebug;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The host SDK: holds the game activity, loads the channel's plugins from com.ixnora.bridge and
 * hands the activity's lifecycle to every registered listener. Usable before init.
 */
public class SGProxy {
    private static final String USER_PLUGIN = "com.ixnora.bridge.UserPlugin";
    private static final String PAY_PLUGIN = "com.ixnora.bridge.PayPlugin";
    private static final String SDK_PARAMS_FILE = "sg_sdk_params.json";

    /**
     * Created eagerly, so getInstance never returns null and all callers share one state.
     */
    private static final SGProxy instance = new SGProxy();

    /**
     * Set only by init; null before it.
     */
    private Activity mActivity;
    private boolean isQP = false;
    private boolean isAutoAnalytics = true;
    /**
     * Filled once by getSDKParamsJSON and returned from then on; init assigns it from that same
     * call.
     */
    private KJSONObject mSDKParams;
    private PayPluginAdapter mPayPlugin;
    private IEventListener mEventListener;
    private CpServerConfigRequestCallback mCpServerConfigCallback;
    private KJSONObject mCpServerConfig;
    private UserInfos mUserInfos;
    /**
     * Insertion order decides dispatch order; null and duplicate listeners are not added.
     */
    private final List<ActivityListenerAdapter> mListeners = new ArrayList<ActivityListenerAdapter>();

    public static SGProxy getInstance() {
        return instance;
    }

    public void init(Activity activity, boolean isDebug, boolean isQP, Object initCallback) {
        mActivity = activity;
        SGDebug.setDebug(isDebug);
        this.isQP = isQP;
        // Because the params load here, isServerNotifyDeliverGoods answers false before init
        // unless getSDKParamsJSON was called earlier.
        mSDKParams = getSDKParamsJSON(activity);
        // A null from newPlugin passes the cast, so UserProxy receives null rather than an
        // exception.
        UserProxy.getInstance().setPlugin((UserPluginAdapter) newPlugin(USER_PLUGIN));
        mPayPlugin = (PayPluginAdapter) newPlugin(PAY_PLUGIN);
    }

    /**
     * Creates the class through its public no-argument constructor. A missing class or any other
     * failure, such as an inaccessible constructor, calls SGDebug.print_w and yields null, so init
     * does not throw here.
     */
    private Object newPlugin(String className) {
        try {
            return Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            SGDebug.print_w(this, "no plugin " + className);
        } catch (Exception e) {
            SGDebug.print_w(this, "plugin " + className + " failed: " + e);
        }
        return null;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public PayPluginAdapter getPayPlugin() {
        return mPayPlugin;
    }

    /**
     * The SDK params from the assets file sg_sdk_params.json, or null when there is none.
     */
    public KJSONObject getSDKParamsJSON(Context context) {
        // Once loaded, the file is not read again; a failed load leaves the field null, so the
        // next call tries again.
        if (mSDKParams != null) {
            return mSDKParams;
        }
        try {
            InputStream in = context.getAssets().open(SDK_PARAMS_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            mSDKParams = KJSONObject.createJsonObject(out.toString("UTF-8"));
        } catch (Exception e) {
            SGDebug.print_w(this, "no " + SDK_PARAMS_FILE);
        }
        return mSDKParams;
    }

    /**
     * Online games: the server confirms an order before it is paid (SDK params key
     * isServerNotifyDeliverGoods).
     */
    public boolean isServerNotifyDeliverGoods() {
        // False when the params are missing or lack the key, using the default given to
        // getBoolean.
        return mSDKParams != null && mSDKParams.getBoolean("isServerNotifyDeliverGoods", false);
    }

    public boolean isQP() {
        return isQP;
    }

    public void setAutoAnAnalytics(boolean auto) {
        isAutoAnalytics = auto;
    }

    public void registerActivityListener(ActivityListenerAdapter listener) {
        // contains uses equals, so registering the same listener twice changes nothing.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setEventListener(IEventListener listener) {
        mEventListener = listener;
    }

    public void setCpServerConfigRequestCallback(CpServerConfigRequestCallback callback) {
        mCpServerConfigCallback = callback;
    }

    public KJSONObject getCpServerConfigJSON() {
        return mCpServerConfig;
    }

    /**
     * A fresh cp part of the server config: kept for getCpServerConfigJSON and handed to the
     * game's callback on the main thread.
     */
    public void onCpServerConfig(final KJSONObject cpConfig) {
        // Stored at once on the calling thread, so getCpServerConfigJSON sees the new value before
        // the callback runs.
        mCpServerConfig = cpConfig;
        // The callback field is read when the runnable runs, so a callback set after this call but
        // before the post is handled still receives the config.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCpServerConfigCallback != null) {
                    mCpServerConfigCallback.onCallback(cpConfig);
                }
            }
        });
    }

    public UserInfos getUserInfos() {
        return mUserInfos;
    }

    public void notifyLoginSuccess(UserInfos infos, Map<String, String> params) {
        mUserInfos = infos;
        // Stores the user info and prints it; infos must not be null because its user id is read
        // for the message.
        SGDebug.print_i(this, "login success, userId=" + infos.getUserId() + ", params=" + params);
    }

    public void notifyLoginFail(int code, String msg, Map<String, String> params) {
        // Only prints the failure; nothing is stored and no listener is called.
        SGDebug.print_w(this, "login fail, code=" + code + ", msg=" + msg);
    }

    public void notifyShowSwitchLoginDialog() {
        // Without an event listener the request is dropped.
        if (mEventListener != null) {
            mEventListener.onShowSwitchLoginDialog();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Iterating over a copy lets a listener register another during dispatch without a
        // ConcurrentModificationException; a listener added that way gets the next event, not this
        // one.
        for (ActivityListenerAdapter l : new ArrayList<ActivityListenerAdapter>(mListeners)) {
            l.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRestart() {
        for (ActivityListenerAdapter l : new ArrayList<ActivityListenerAdapter>(mListeners)) {
            l.onRestart();
        }
    }

    public void onStart() {
        for (ActivityListenerAdapter l : new ArrayList<ActivityListenerAdapter>(mListeners)) {
            l.onStart();
        }
    }

    public void onResume() {
        for (ActivityListenerAdapter l : new ArrayList<ActivityListenerAdapter>(mListeners)) {
            l.onResume();
        }
    }

    public void onPause() {
        for (ActivityListenerAdapter l : new ArrayList<ActivityListenerAdapter>(mListeners)) {
            l.onPause();
        }
    }

    public void onStop() {
        for (ActivityListenerAdapter l : new ArrayList<ActivityListenerAdapter>(mListeners)) {
            l.onStop();
        }
    }

    public void onBackPressed() {
        for (ActivityListenerAdapter l : new ArrayList<ActivityListenerAdapter>(mListeners)) {
            l.onBackPressed();
        }
    }

    public void onDestroy() {
        for (ActivityListenerAdapter l : new ArrayList<ActivityListenerAdapter>(mListeners)) {
            l.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityListenerAdapter l : new ArrayList<ActivityListenerAdapter>(mListeners)) {
            l.onNewIntent(intent);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission helper hears the result before any listener does.
        PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ActivityListenerAdapter l : new ArrayList<ActivityListenerAdapter>(mListeners)) {
            l.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
