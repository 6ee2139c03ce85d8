/*
 * Application class that installs MultiDex while the base context is being attached and prints how
 * long that took. On creation it registers one lifecycle-callback object and keeps it in a static
 * field, which LaunchActivity later reads.
 */
package com.ixderia.superbrain;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.soul.sdk.common.SGApplication;

public class GameApplication extends SGApplication {
    /**
     * Stays null until onCreate runs; LaunchActivity.onRestart reads it without a null check.
     */
    public static SGActivityLifecycleCallbacks sgActivityLifecycleCallbacks;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        long start = System.currentTimeMillis();
        // Runs after super.attachBaseContext so that the base context exists when secondary dex
        // files are loaded.
        MultiDex.install(GameApplication.this);
        long dulation = System.currentTimeMillis() - start;
        System.out.println("load dex dulation : " + dulation);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sgActivityLifecycleCallbacks = new SGActivityLifecycleCallbacks();
        registerActivityLifecycleCallbacks(sgActivityLifecycleCallbacks);
    }
}
