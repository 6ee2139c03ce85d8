// Stand-in for the Tencent GDT ads SDK: self-rendered native ads. A load fails when the app id or
// position id was not configured (null, empty or "0"); otherwise it answers with the number of ads
// asked for, whose texts and image addresses are made from the ids (images on the sg.server host
// when it is set).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.ixderia.sgsdkproject.sgtool.net.ServerUrl;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {
    private final String appId;
    private final String posId;
    private final NativeAdListener listener;

    /** How long a load takes here (0: the next turn of the main loop). A test may set it. */
    public static long loadMillis = 0;

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(final int count) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AdError.noAd(appId, posId)) {
                    listener.onNoAD(new AdError(404, "no native ad for app " + appId + ", pos " + posId));
                    return;
                }
                List<NativeADDataRef> ads = new ArrayList<NativeADDataRef>();
                for (int i = 1; i <= count; i++) {
                    ads.add(new Ad(posId + "-" + i));
                }
                listener.onADLoaded(ads);
            }
        }, loadMillis);
    }

    public interface NativeAdListener {
        void onNoAD(AdError error);

        void onADStatusChanged(NativeADDataRef ad);

        void onADLoaded(List<NativeADDataRef> ads);

        void onADError(NativeADDataRef ad, AdError error);
    }

    private class Ad implements NativeADDataRef {
        private final String name;

        Ad(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return ServerUrl.rewrite("http://gdt.stand-in.example/ad/" + name + "/icon.png");
        }

        public String getImgUrl() {
            return ServerUrl.rewrite("http://gdt.stand-in.example/ad/" + name + "/poster.png");
        }

        public String getTitle() {
            return "Ad " + name;
        }

        public String getDesc() {
            return "Native ad " + name + " of app " + appId;
        }

        public void onExposured(View view) {
            Log.i("GdtStandIn", "exposed " + name + " in " + view);
        }

        public void onClicked(View view) {
            Log.i("GdtStandIn", "clicked " + name);
        }
    }
}
