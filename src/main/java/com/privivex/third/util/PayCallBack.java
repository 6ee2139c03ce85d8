/*
 * Listener for payment outcomes. PayUtil calls one method per result, passing the goods, price,
 * order and result code.
 */
package com.privivex.third.util;

public interface PayCallBack {
	public void PayOk(String goods, String price, String gameOrder, int result);
	public void PayFailed(String goods, String price, String gameOrder, int result);
	public void PayCancel(String goods, String price, String gameOrder, int result);
}
