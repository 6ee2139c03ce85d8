package com.soul.sdk.plugin.user;

import android.app.Activity;

import java.util.Map;

/**
 * The game's entry to the channel's user plugin that SGProxy.init loaded.
 */
public class UserProxy {
    private static final UserProxy instance = new UserProxy();
    /**
     * This stays null until setPlugin runs. Until then every call does nothing except exit, which
     * still answers the listener.
     */
    private UserPluginAdapter mPlugin;

    public static UserProxy getInstance() {
        return instance;
    }

    public void setPlugin(UserPluginAdapter plugin) {
        mPlugin = plugin;
    }

    /**
     * Unlike moreGame and exit, login is called without checking isSupportMethod. The base login
     * does nothing.
     */
    public void login(Activity activity, Map<String, String> customParams) {
        if (mPlugin != null) {
            mPlugin.login(activity, customParams);
        }
    }

    public void switchLogin(Activity activity, Map<String, String> customParams) {
        if (mPlugin != null) {
            mPlugin.switchLogin(activity, customParams);
        }
    }

    public void submitExtraData(UserExtraData extraData) {
        if (mPlugin != null) {
            mPlugin.submitExtraData(extraData);
        }
    }

    public void moreGame(Activity activity) {
        if (mPlugin != null && mPlugin.isSupportMethod("moreGame")) {
            mPlugin.moreGame(activity);
        }
    }

    /**
     * A plugin that supports exit answers itself; otherwise the listener hears at once, with no
     * result, and the game shows its own dialog.
     */
    public void exit(Activity activity, Map<String, String> extraInfo, IExitListener listener) {
        if (mPlugin != null && mPlugin.isSupportMethod("exit")) {
            mPlugin.exit(activity, extraInfo, listener);
        } else {
            // onExit gets null, not an empty map. The listener must not be null here.
            listener.onExit(null);
        }
    }
}
