/*
 * Maps the Alipay and WeChat service keys to test-environment URLs. Any other key gives null.
 */
package com.privivex.third.util;

import java.util.HashMap;
import java.util.Map;

public class PayTestURLManager {
	private static Map<String, String> mTestUrl = new HashMap<String, String>();
	
	static {
		// 测试环境URL
		// 支付宝支付
		mTestUrl.put(PayURLKey.ALIPAY_SERVICE, "http://devuc.gamepay.example/pay/aliPay.php");
		// 微信支付
		mTestUrl.put(PayURLKey.WXPAY_SERVICE, "http://devuc.gamepay.example/pay/wxPay.php");
		
	}

	protected static String getURL(String key) {
		return mTestUrl.get(key);
	}

}
