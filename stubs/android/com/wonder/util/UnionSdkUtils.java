/*
 * Stand-in for the union SDK's privacy prompt: a plain dialog with agree and refuse buttons that
 * call the registered callback.
 */
package com.wonder.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class UnionSdkUtils {

    public interface Callback {
        void onPrivacyAccept();

        void onPrivacyReject();
    }

    private static Context sContext;
    private static Callback sCallback;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static void registerCallback(Callback callback) {
        sCallback = callback;
    }

    public static void showPrivacy() {
        new AlertDialog.Builder(sContext)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后开始游戏。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sCallback.onPrivacyAccept();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sCallback.onPrivacyReject();
                    }
                })
                .show();
    }
}
