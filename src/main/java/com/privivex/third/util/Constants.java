/*
 * Holds process-wide static settings: channel, app and game identifiers and pay-method names. The
 * non-final fields can be reassigned at runtime, as PayUtil.initPay does with APPKEY.
 */
package com.privivex.third.util;

public class Constants {

	public static boolean ISDEBUG = false;

	public static String SDKVERSION = "";

	public static String CHANNEL = "ixderia"; // 渠道号
	
	public static String APP_ID = "";// 游戏id
	public static String APPKEY = "";// 应用id

	public static String ALIPAY = "alipay"; // 支付宝支付
	public static String WXPAY = "wxpay";// 微信支付

	public static final String CONNECTION_TIMEOUT = "";

	public static final String SO_TIMEOUT = "";

	public static String GAMENAME = "";
	public static String GAMEVERSION = "1.0";
}
