/*
 * Posts each toast to the main looper, so worker threads can show one. Nothing is shown while the
 * context is null, as the static one is before init.
 */
package com.soul.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread; the one-argument form uses the context SGApplication gives.
 */
public class ToastUtil {
    private static Context sContext;

    public static void init(Context context) {
        // Keeps only the application context, so the static field holds no activity.
        sContext = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        showShort(sContext, msg);
    }

    public static void showShort(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
