package com.ixderia.sgsdk.sguser.interfaces;

/**
 * Callback for login results; loginFail carries an int login type, unlike the String type given on
 * success.
 */
public interface SGLoginCallBack {
	/**
	 * 登录成功回调
	 */
	void loginSuccess(String type, String tuid);

	/**
	 * 登录失败回调
	 */
	void loginFail(int loginType, String msg);
}
