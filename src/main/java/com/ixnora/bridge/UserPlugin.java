/*
 * User plugin that delegates login, account switching and exit to the ChannelSdk singleton. Its
 * constructor initializes ChannelSdk with SGProxy's current activity and SDK params. Constructing
 * it is therefore what prepares the state that PayPlugin's payments also rely on.
 */
package com.ixnora.bridge;

import android.app.Activity;

import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.UserPluginAdapter;
import com.soul.sdk.utils.Arrays;
import com.soul.sdk.utils.SGDebug;

import java.util.Map;

public class UserPlugin extends UserPluginAdapter {

	private Activity mActivity;

	public UserPlugin() {
		SGDebug.i(this,"BaiduUserPlugin()");
		mActivity = SGProxy.getInstance().getActivity();
		ChannelSdk.getInstance().init(mActivity, SGProxy.getInstance().getSDKParamsJSON(mActivity));
	}

	private String[] supportedMethods = { "login", "switchLogin", "exit" };

	@Override
	public boolean isSupportMethod(String methodName) {
		// Only login, switchLogin and exit are reported as supported.
		return Arrays.contain(supportedMethods, methodName);
	}

	@Override
	public void login(Activity activity, Map<String, String> customParams) {
		ChannelSdk.getInstance().login(activity, customParams);
	}

	@Override
	public void switchLogin(Activity activity, Map<String, String> customParams) {
		ChannelSdk.getInstance().switchLogin(activity, customParams);
	}

	@Override
	public void exit(Activity activity, Map<String, String> extraInfo, IExitListener callback) {
		ChannelSdk.getInstance().exit(activity, extraInfo, callback);
	}
}
