/*
 * Reports a new order to the order-log endpoint as a GET request built from the pay parameters and
 * device details, then signals the outcome through the order callback. The request runs
 * asynchronously, so doRequest returns before either listener method fires.
 */
package com.ixnora.bridge.slither;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.soul.sdk.game.order.IOrderCallback;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.utils.SGDebug;
import com.ixderia.analytics.SGAgent;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.net.IStringHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付发起任务
 */
public class SlitherPayTask {

    public static SlitherPayTask newInstance() {
        return new SlitherPayTask();
    }

    public void doRequest(final Activity pActivity, PayParams pPayParams, final IOrderCallback pOrderCallback) {


        // Each value passes through unchanged from the pay parameters or device utilities; the
        // price is sent under the amount key.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("app_order_id", pPayParams.getAppOrderId());// SDK订单号
        requestParams.put("product_id", pPayParams.getProductId());
        requestParams.put("amount", pPayParams.getPrice());
        requestParams.put("app_user_id", pPayParams.getUserId());
        requestParams.put("ext", pPayParams.getAppExtension());
        requestParams.put("appKey", DeviceUtil.getAppKey(pActivity));
        requestParams.put("appVersion", DeviceUtil.getVersionName(pActivity));
        requestParams.put("imei", DeviceUtil.getIMEI(pActivity));
        requestParams.put("channel", DeviceUtil.getUmengChannel(pActivity));



        VolleyRequest.sendGetStringRequest(pActivity,SlitherConstants.APP_SERVER_URL_PAY_START,requestParams, new IStringHttpListener() {
            @Override
            public void onResponse(String response) {
                SGDebug.print_i("Slither PayTask response -->" + response);
                if (pOrderCallback != null) {
                    // The body is only logged, never parsed, so any response the server returns
                    // counts as success.
                    pOrderCallback.onCallback(true);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                SGDebug.print_w("Slither PayTask --> error:" + error);
                // The caller hears of the failure before any analytics report is attempted.
                if (pOrderCallback != null) {
                    pOrderCallback.onCallback(false);
                }
                //上报错误信息
                if (error != null && DeviceUtil.isNetWorkConnected(pActivity)) {
                    SGAgent.reportServerException(SlitherConstants.APP_SERVER_URL_PAY_START, error.getMessage());
                }
            }
        });


    }

}
