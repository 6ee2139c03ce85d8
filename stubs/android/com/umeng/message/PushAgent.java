/*
 * Stand-in for Umeng push: there is no push service here, so register answers onFailure.
 */
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
        Log.i("PushAgent", "onAppStart");
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("unavailable", "no push service in this build");
    }
}
