// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): no ad network here. Ads are
// built in the process from the slot given; a slot without a code id fails like an unknown one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The SDK's entry point: start it with the app id, then use the manager it returns. */
public final class TTAdSdk {
    static final String TAG = "TTAdSdk";
    static final int ERROR_NO_CODE_ID = 1;

    /** How long a load takes here (0: the next turn of the main loop). A test may set it. */
    public static long loadMillis = 0;

    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, String appId) {
        Log.i(TAG, "init appId=" + appId);
        return new Manager();
    }

    private static final class Manager implements TTAdManager {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new Native(context);
        }

        /** The app asks for its permissions itself; the stand-in needs none. */
        @Override
        public void requestPermissionIfNecessary(Context context) {
        }
    }

    private static final class Native implements TTAdNative {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());

        Native(Context context) {
            this.context = context;
        }

        /** Answers on the main thread after the load time: loaded, or an error when the slot has no code id. */
        private void answer(AdSlot slot, Runnable loaded, ErrorSink error) {
            String id = slot.codeId;
            boolean known = id != null && !id.isEmpty() && !"0".equals(id);
            main.postDelayed(() -> {
                if (known) {
                    loaded.run();
                } else {
                    error.onError(ERROR_NO_CODE_ID, "no code id");
                }
            }, loadMillis);
        }

        private void loadExpress(AdSlot slot, NativeExpressAdListener listener, boolean interaction) {
            answer(slot, () -> {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new StandInExpressAd(context, slot, interaction));
                }
                listener.onNativeExpressAdLoad(ads);
            }, listener::onError);
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadExpress(slot, listener, false);
        }

        @Override
        public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            loadExpress(slot, listener, true);
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            answer(slot, () -> {
                listener.onFullScreenVideoAdLoad(new StandInVideoAd(slot));
                main.post(listener::onFullScreenVideoCached);
            }, listener::onError);
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            answer(slot, () -> {
                listener.onRewardVideoAdLoad(new StandInVideoAd(slot));
                main.post(listener::onRewardVideoCached);
            }, listener::onError);
        }

        /** The first of answer and timeout is the only callback. */
        @Override
        public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMs) {
            boolean[] done = {false};
            Runnable timeout = () -> {
                done[0] = true;
                listener.onTimeout();
            };
            main.postDelayed(timeout, timeoutMs);
            answer(slot, () -> {
                if (!done[0]) {
                    main.removeCallbacks(timeout);
                    listener.onSplashAdLoad(new StandInSplashAd(context));
                }
            }, (code, msg) -> {
                if (!done[0]) {
                    main.removeCallbacks(timeout);
                    listener.onError(code, msg);
                }
            });
        }
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }
}
