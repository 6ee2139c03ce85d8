package com.privivex.third.util;

/**
 * 用于 URL 的管理
 */
public class PayURLKey {

	/** 支付宝支付URL */
	public static final String ALIPAY_SERVICE = "ALIPAY_SERVICE";
	
	/** 微信支付URL */
	public static final String WXPAY_SERVICE = "WXPAY_SERVICE";
	
}
