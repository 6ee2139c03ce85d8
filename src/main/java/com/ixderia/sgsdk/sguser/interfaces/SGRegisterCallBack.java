/*
 * Reports a registration outcome: user id and token, or a failure code and message.
 */
package com.ixderia.sgsdk.sguser.interfaces;

public interface SGRegisterCallBack {
    void registerSuccess(String userId, String token);
    void registerFail(int code,String msg);
}
