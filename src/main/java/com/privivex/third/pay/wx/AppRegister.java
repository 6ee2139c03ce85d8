/*
 * Registers the app with WeChat under Constants.APP_ID each time this receiver gets a broadcast,
 * creating a fresh IWXAPI from the receiving context.
 */
package com.privivex.third.pay.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privivex.third.util.Constants;
import com.privivex.third.util.SGLog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付注册类
 */
public class AppRegister extends BroadcastReceiver {


	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		System.out.println("appregister---------------");
		SGLog.i("AppRegister", "wx register------------");
		// 将该app注册到微信
		msgApi.registerApp(Constants.APP_ID);
	}
}
