/*
 * Exposes the shared SGSdkProxy as the host's user plugin: constructing it initializes the proxy
 * with SGProxy's current activity, so it must exist before payments or pauses. Login and
 * extra-data calls are forwarded directly, and isSupportMethod answers false for every name.
 */
package com.ixderia.sgsdk;

import android.app.Activity;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.user.UserExtraData;
import com.soul.sdk.plugin.user.UserPluginAdapter;

import java.util.Map;

public class SGUserPlugin extends UserPluginAdapter {

    public SGUserPlugin() {
		Activity activity = SGProxy.getInstance().getActivity();
		SGSdkProxy.getInstance().init(activity);
	}

	@Override
	public void login(Activity activity, Map<String, String> customParams) {
		SGSdkProxy.getInstance().login(activity, customParams);
	}

	@Override
	public void submitExtraData(UserExtraData userExtraData) {
		SGSdkProxy.getInstance().submitExtraData(userExtraData);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return false;
	}

}
