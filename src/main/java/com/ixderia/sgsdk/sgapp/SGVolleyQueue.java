/*
 * Lazily builds a single Volley RequestQueue per process and hands it out. The volatile field with
 * double-checked locking means concurrent first calls create only one queue. Every request goes
 * out through a HurlStack that passes its URL through ServerUrl.REWRITER first.
 */
package com.ixderia.sgsdk.sgapp;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.ixderia.sgsdkproject.sgtool.net.ServerUrl;

/**
 * 请求队列
 */
public class SGVolleyQueue {
    /**请求Volley请求队列**/
    private static volatile RequestQueue mQueue = null;

    private SGVolleyQueue(){}

    /**
     * 初始化Volley请求队列
     */
    public static void init(Context context){
        // Once the queue exists, the context given on later calls is ignored.
        if (mQueue == null){
            synchronized (SGVolleyQueue.class){
                if (mQueue == null){
                    mQueue = Volley.newRequestQueue(context, new HurlStack(ServerUrl.REWRITER));
                }
            }
        }
    }

    // 使用单例模式，确保队列在此应用程序进程内是生效的
    public static RequestQueue getHttpQueue(Context context){
        if (mQueue == null){
            init(context);
        }
        return mQueue;
    }

}
