/*
 * Application base that, in attachBaseContext, tries to create a proxy class by name and then
 * forwards each lifecycle callback to it after the superclass call. If the class is absent or is
 * not an IApplicationListener, SGDebug.print_w is called and the app runs without it.
 */
package com.soul.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.soul.sdk.utils.SGDebug;
import com.soul.sdk.utils.ToastUtil;

/**
 * Application base of the host SDK: loads the channel's com.ixnora.bridge.ApplicationProxy, when
 * the build has one, and hands it the application's lifecycle.
 */
public class SGApplication extends Application {
    private static final String PROXY_CLASS = "com.ixnora.bridge.ApplicationProxy";
    /**
     * Null when the proxy could not be created; every callback checks it.
     */
    private IApplicationListener mListener;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Created in attachBaseContext, the earliest callback, so the proxy exists before
            // onCreate; a failed cast is caught too and leaves mListener null.
            mListener = (IApplicationListener) Class.forName(PROXY_CLASS).newInstance();
        } catch (Exception e) {
            SGDebug.print_w(this, "no application proxy: " + e);
        }
        if (mListener != null) {
            mListener.onProxyAttachBaseContext(this, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ToastUtil is set up before the proxy's onCreate, so the proxy already finds it
        // initialised.
        ToastUtil.init(this);
        if (mListener != null) {
            mListener.onProxyCreate(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mListener != null) {
            mListener.onProxyTerminate(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mListener != null) {
            mListener.onProxyConfigurationChanged(this, newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mListener != null) {
            mListener.onProxyLowMemory(this);
        }
    }
}
