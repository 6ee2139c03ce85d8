/*
 * Supplies no-op defaults: no method is supported, pay does nothing and never calls back, and the
 * plugin type is 0.
 */
package com.soul.sdk.plugin.pay;

import android.app.Activity;

/**
 * Base of a channel's pay plugin.
 */
public abstract class PayPluginAdapter {
    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void pay(Activity activity, PayParams payParams, IPayCallBack callBack) {
    }

    public int getPayPluginType() {
        return 0;
    }
}
