package com.privivex.third.util;

public interface PayCallBack {
	public void PayOk(String product_id, String product_name, String order, int value);
	public void PayFailed(String product_id, String product_name, String order, int value);
	public void PayCancel(String product_id, String product_name, String order, int value);
}
