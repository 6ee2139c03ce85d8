/*
 * Forwards each pay call to the plugin SGProxy holds at that moment, looked up on every call
 * rather than cached.
 */
package com.soul.sdk.plugin.pay;

import android.app.Activity;

import com.soul.sdk.SGProxy;
import com.soul.sdk.utils.SGDebug;

/**
 * The game's entry to the channel's pay plugin that SGProxy.init loaded.
 */
public class PayProxy {
    private static final PayProxy instance = new PayProxy();

    public static PayProxy getInstance() {
        return instance;
    }

    public void pay(Activity activity, PayParams payParams, IPayCallBack callBack) {
        PayPluginAdapter plugin = SGProxy.getInstance().getPayPlugin();
        // With no plugin, only a warning is logged, and the callback never hears back.
        if (plugin != null) {
            plugin.pay(activity, payParams, callBack);
        } else {
            SGDebug.print_w(this, "no pay plugin");
        }
    }
}
