package com.soul.sdk.plugin.user;

import android.app.Activity;

import java.util.Map;

/**
 * Base of a channel's user plugin; what a channel does not override does nothing.
 */
public abstract class UserPluginAdapter {
    /**
     * Returns false by default, so UserProxy skips moreGame and exit unless a channel overrides
     * this.
     */
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void login(Activity activity, Map<String, String> customParams) {
    }

    public void switchLogin(Activity activity, Map<String, String> customParams) {
    }

    public void exit(Activity activity, Map<String, String> extraInfo, IExitListener callback) {
    }

    public void submitExtraData(UserExtraData extraData) {
    }

    public void moreGame(Activity activity) {
    }
}
