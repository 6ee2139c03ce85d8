/*
 * Application lifecycle hooks for the proxy SDK. Only creation does anything, and it just logs a
 * marker line. Termination, configuration changes, low memory and base-context attachment are
 * accepted and ignored.
 */
package com.ixnora.bridge;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.soul.sdk.common.IApplicationListener;
import com.soul.sdk.utils.SGDebug;

public class ApplicationProxy implements IApplicationListener {

	@Override
	public void onProxyCreate(Application app) {
		SGDebug.print_i("*********ApplicationProxy onProxyCreate*********");
	}

	@Override
	public void onProxyTerminate(Application app) {

	}

	@Override
	public void onProxyConfigurationChanged(Application app, Configuration newConfig) {

	}

	@Override
	public void onProxyLowMemory(Application app) {

	}

	@Override
	public void onProxyAttachBaseContext(Application app, Context base) {

	}

}
