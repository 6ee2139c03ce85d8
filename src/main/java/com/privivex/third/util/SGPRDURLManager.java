/*
 * Maps SG service keys to production URLs, with one table for the QP case and one for all other
 * cases.
 */
package com.privivex.third.util;

import com.soul.sdk.SGProxy;

import java.util.HashMap;
import java.util.Map;

public class SGPRDURLManager {
	private static Map<String, String> mPRDUrl = new HashMap<String, String>();
	private static Map<String, String> mPRDUrl_QP = new HashMap<String, String>();
	
	static {
		// 正式环境URL
		// 支付宝支付
		mPRDUrl.put(SGURLKey.ALIPAY_SERVICE, "http://uc.gamepay.example/pay/aliPay.php");
		// 微信支付
		mPRDUrl.put(SGURLKey.WXPAY_SERVICE, "http://uc.gamepay.example/pay/wxPay.php");
		
		//棋牌正式连接
		mPRDUrl_QP.put(SGURLKey.ALIPAY_SERVICE, "");
		mPRDUrl_QP.put(SGURLKey.WXPAY_SERVICE, "");
	}

	/**
	 * Checks SGProxy.getInstance().isQP() on every call. A key missing from that table gives null.
	 */
	protected static String getURL(String key) {
		if(SGProxy.getInstance().isQP()){
			return mPRDUrl_QP.get(key);
		}else{
			return mPRDUrl.get(key);
		}		
	}

}
