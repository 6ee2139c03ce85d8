// Stand-in for the Tencent GDT ads SDK: a banner drawn as a plain coloured strip once received. A
// load fails when the app id or position id was not configured (null, empty or "0"); otherwise it
// is received, and exposed once the view is on screen. A tap reports a click. No timed refresh.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends View {
    private final String appId;
    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean received;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * The interval is ignored here, so the banner never rotates; the GDT banner reloads itself
     * every given number of seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (AdError.noAd(appId, posId)) {
                    listener.onNoAD(new AdError(404, "no banner for app " + appId + ", pos " + posId));
                    return;
                }
                setBackgroundColor(0xFF2E7D32);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onADClicked();
                    }
                });
                received = true;
                listener.onADReceive();
                exposeIfShown();
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        setOnClickListener(null);
        received = false;
    }

    private void exposeIfShown() {
        if (received && !exposed && isShown()) {
            exposed = true;
            listener.onADExposure();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    exposeIfShown();
                }
            });
        }
    }
}
