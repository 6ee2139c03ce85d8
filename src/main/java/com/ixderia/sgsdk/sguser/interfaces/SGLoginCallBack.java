package com.ixderia.sgsdk.sguser.interfaces;

/**
 * Callback for login results: the user id and token on success, a code and message on failure.
 */
public interface SGLoginCallBack {
	/**
	 * 登录成功回调
	 */
	void loginSuccess(String userId, String token);

	/**
	 * 登录失败回调
	 */
	void loginFail(int code, String msg);
}
