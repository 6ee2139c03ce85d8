// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a full-screen or rewarded video
// ad. Showing opens a full-screen dialog that "plays" for PLAY_MILLIS; a tap while it plays is a
// click on the video bar, a tap after the end closes it, Back skips and closes. A rewarded video
// verifies the reward when it completes. An ad plays once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

final class StandInVideoAd implements TTFullScreenVideoAd, TTRewardVideoAd {
    static final long PLAY_MILLIS = 15000;

    private final AdSlot slot;
    private final Handler main = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener fullScreen;
    private RewardAdInteractionListener reward;
    private boolean shown;
    private boolean completed;

    StandInVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        fullScreen = listener;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        reward = listener;
    }

    /** The stand-in's ads are no app downloads, so this listener never hears anything. */
    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        show(activity);
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        show(activity);
    }

    private void show(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        TextView video = new TextView(activity);
        video.setText("视频广告");
        video.setGravity(Gravity.CENTER);
        video.setTextColor(Color.WHITE);
        video.setBackgroundColor(0xFF37474F);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(video);
        Runnable end = () -> {
            completed = true;
            video.setText("关闭");
            if (fullScreen != null) {
                fullScreen.onVideoComplete();
            }
            if (reward != null) {
                reward.onVideoComplete();
                reward.onRewardVerify(true, slot.rewardAmount, slot.rewardName);
            }
        };
        video.setOnClickListener(v -> {
            if (completed) {
                dialog.dismiss();
            } else if (fullScreen != null) {
                fullScreen.onAdVideoBarClick();
            } else if (reward != null) {
                reward.onAdVideoBarClick();
            }
        });
        dialog.setOnDismissListener(d -> {
            main.removeCallbacks(end);
            if (!completed && fullScreen != null) {
                fullScreen.onSkippedVideo();
            }
            if (!completed && reward != null) {
                reward.onSkippedVideo();
            }
            if (fullScreen != null) {
                fullScreen.onAdClose();
            }
            if (reward != null) {
                reward.onAdClose();
            }
        });
        dialog.show();
        if (fullScreen != null) {
            fullScreen.onAdShow();
        }
        if (reward != null) {
            reward.onAdShow();
        }
        main.postDelayed(end, PLAY_MILLIS);
    }
}
