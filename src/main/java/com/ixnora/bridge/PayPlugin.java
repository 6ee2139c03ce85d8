/*
 * Payment plugin that claims support for every method name and hands each payment to the
 * ChannelSdk singleton, which must already have been initialized through UserPlugin.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.pay.PayPluginAdapter;

public class PayPlugin extends PayPluginAdapter {

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void pay(Activity activity, PayParams payParams, IPayCallBack callBack) {
        ChannelSdk.getInstance().pay(activity, payParams, callBack);
    }

	@Override
	public int getPayPluginType() {
		return 201;
	}
}
