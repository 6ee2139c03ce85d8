/*
 * Sends GET string requests through one lazily created, process-wide Volley queue. Its HTTP stack
 * passes every URL through ServerUrl, so the sg.server property redirects these requests too.
 * Params are appended to the URL's query and caching is turned off.
 */
package com.ixderia.sgsdkproject.sgtool.net;

import android.content.Context;
import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;

/**
 * String requests on one Volley queue; the answer comes back on the main thread.
 */
public class VolleyRequest {
    /**
     * Shared by all callers; created on first use in getQueue and never replaced.
     */
    private static RequestQueue sQueue;

    /**
     * synchronized so that two first calls from different threads cannot create two queues.
     */
    private static synchronized RequestQueue getQueue(Context context) {
        if (sQueue == null) {
            // The application context is used so the queue does not keep the activity passed in.
            sQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(ServerUrl.REWRITER));
        }
        return sQueue;
    }

    /**
     * GET url with the params added to its query.
     */
    public static void sendGetStringRequest(Context context, String url, Map<String, String> params,
                                            final IStringHttpListener listener) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // appendQueryParameter encodes key and value; a null value is sent empty, e.g.
                // key=.
                builder.appendQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        StringRequest request = new StringRequest(builder.build().toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        // With caching off, every call reaches the server instead of being answered from Volley's
        // cache.
        request.setShouldCache(false);
        getQueue(context).add(request);
    }
}
