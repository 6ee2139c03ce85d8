package com.ixderia.sgsdk.sguser.httpmanager;

import org.json.JSONObject;

/**
 * SGJsonRequest calls exactly one of these for each request it sends.
 */
public interface SGRequestListener {

    /**
     * 成功获取网络数据后的回调方法
     *
     * @param jsonObject 返回的JSON数据
     */
    void onSuccessRequest(JSONObject jsonObject);

    /**
     * 当获取数据失败后回调的方法
     *
     * @param error 错误的信息
     */
    void onErrorRequest(String error);
}
