// Stand-in for the Tencent GDT ads SDK: an interstitial drawn as a coloured panel over the
// activity, with a close word. A load fails when the app id or position id was not configured
// (null, empty or "0"); otherwise it is received. show puts the panel up (opened, exposure), a tap
// on it reports a click, close takes it down (closed).
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean received;
    private FrameLayout panel;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AdError.noAd(appId, posId)) {
                    listener.onNoAD(new AdError(404, "no interstitial for app " + appId + ", pos " + posId));
                    return;
                }
                received = true;
                listener.onADReceive();
            }
        });
    }

    public void show() {
        if (!received || panel != null) {
            return;
        }
        panel = new FrameLayout(activity);
        panel.setBackgroundColor(0xFF1565C0);
        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        TextView closeWord = new TextView(activity);
        closeWord.setText("关闭");
        closeWord.setTextColor(Color.WHITE);
        closeWord.setPadding(24, 24, 24, 24);
        closeWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        panel.addView(closeWord, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public void close() {
        if (panel == null) {
            return;
        }
        ((ViewGroup) panel.getParent()).removeView(panel);
        panel = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADClosed();
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
