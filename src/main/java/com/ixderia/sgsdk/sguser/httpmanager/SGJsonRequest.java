/*
 * Sends JSON POST requests through the shared Volley queue and passes each outcome to an
 * SGRequestListener, turning errors into their string form. Each request is tagged with the
 * caller's context, so stopRequest can cancel every pending request sent with that same context
 * object.
 */
package com.ixderia.sgsdk.sguser.httpmanager;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixderia.sgsdk.sgapp.SGVolleyQueue;
import com.ixderia.sgsdk.sgtool.SGLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SGJsonRequest {

    /**
     * 发送一个带param的post请求
     *
     * @param requestListener RequestListener监听
     * @param context         上下文
     * @param url             请求的URL
     * @param params          请求带的参数
     */
    public static void sendPostRequest(final SGRequestListener requestListener, Context context, String url, Map<String, String> params) {
        JSONObject jsonObject=null;
        // A null or empty map leaves jsonObject null, so the request goes out with no body.
        if(params!=null&&!params.isEmpty()) {
            jsonObject = new JSONObject(params);
        }
        SGLogUtils.d("SGJsonRequest", "jsonObject：" + jsonObject);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                requestListener.onSuccessRequest(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestListener.onErrorRequest(error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request sends these two fixed headers, declaring JSON for both the
                // response and the UTF-8 request body.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }
        };
        // Cancellation in stopRequest matches on this tag, so a caller must pass the same context
        // object to cancel these requests.
        jsonRequest.setTag(context);
        //将请求加入到队列中
        SGVolleyQueue.getHttpQueue(context).add(jsonRequest);
    }


    /**
     * 停止网络请求的队列
     *
     * @param context 上下文
     */
    public static void stopRequest(Context context) {
        if(SGVolleyQueue.getHttpQueue(context)!=null){
            SGVolleyQueue.getHttpQueue(context).cancelAll(context);
        }
    }

}
