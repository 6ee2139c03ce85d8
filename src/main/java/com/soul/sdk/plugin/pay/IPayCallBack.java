/*
 * Reports a payment's outcome with a code, a message and the order's parameters.
 */
package com.soul.sdk.plugin.pay;

public interface IPayCallBack {
    void onSuccess(int code, String msg, PayParams payParams);

    void onFail(int code, String msg, PayParams payParams);
}
