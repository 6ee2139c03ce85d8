/*
 * Keeps a running count of started activities once registered with the Application.
 * onActivityStarted raises it and onActivityStopped lowers it; the other callbacks do nothing.
 */
package com.ixderia.superbrain;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the activities that are started and not yet stopped: 0 means the app is in the
 * background.
 */
public class SGActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Moving from activity A to B goes 1, then 2 when B starts, then 1 when A stops, so the count
     * stays above 0 during the switch.
     */
    private int activityCount = 0;

    public int getActivityCount() {
        return activityCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
