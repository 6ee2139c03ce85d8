/*
 * Per-ad lifecycle callbacks: preparation success or failure code, exposure, click, close and
 * reward.
 */
package com.ixderia.sdk.ads.listener;

public interface SGAdsListener {
    void onPrepared();
    void onPreparedFailed(int code);
    void onExposure();
    void onClicked();
    void onClosed();
    void onIncentived();
}
