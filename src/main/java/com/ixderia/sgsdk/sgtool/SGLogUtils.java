/*
 * These are thin wrappers over android.util.Log, and String.valueOf turns a null message into the
 * text "null". showToast posts to a Handler on the main looper, so the toast appears later, after
 * the calling code has moved on.
 */
package com.ixderia.sgsdk.sgtool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class SGLogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Shows a short toast on the main thread, whatever thread calls it. */
    public static void showToast(final Context context, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
