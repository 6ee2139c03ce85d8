package com.ixderia.sgsdk.sgsdk;

/**
 *  HTTP请求
 */

public interface SGHttpSimpleListener {
    /**
     * code is 2000 on success, the server's code when it refuses, -1 when the request fails or is
     * not sent; msg is the message, or on success mostly the user id.
     */
    void onRequestCallback(int code, String msg);
}
