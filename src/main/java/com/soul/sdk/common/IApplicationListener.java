/*
 * Application lifecycle hooks that SGApplication forwards to a proxy created by reflection. Each
 * hook receives the Application, and onProxyAttachBaseContext also receives the base context.
 */
package com.soul.sdk.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
    void onProxyCreate(Application app);

    void onProxyTerminate(Application app);

    void onProxyConfigurationChanged(Application app, Configuration newConfig);

    void onProxyLowMemory(Application app);

    void onProxyAttachBaseContext(Application app, Context base);
}
