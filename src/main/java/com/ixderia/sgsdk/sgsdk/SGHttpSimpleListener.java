package com.ixderia.sgsdk.sgsdk;

/**
 *  HTTP请求
 */

public interface SGHttpSimpleListener {
    /**
     * what tells the caller which request the response belongs to.
     */
    void onRequestCallback(int what, String response);
}
