package com.ixderia.sdk.ads.listener;

import android.os.Bundle;

/**
 * Manager-level events carrying which ad type, tag and platform fired them, plus any extra data.
 * The same four keys identify an ad across every callback, so callers should pass them
 * consistently.
 */
public interface SGAdsManagerListener {

    /**
     * <p>
     * 初始化插件失败或者广告展示失败等需要调用的回调
     *
     * @param adsType  某种广告类型（banner，interstitial，splash等）
     * @param adsTag   平台（unity，admob，anythink等）
     * @param platform Admob 的自定义平台
     * @param data     广告带的数据
     */
    void onPreparedFailed(String adsType, String adsTag, String platform, final Bundle data);

    /**
     * <p>广告点击
     *
     * @param adsType  某种广告类型（banner，interstitial，splash等）
     * @param adsTag   平台（unity，admob，anythink等）
     * @param platform Admob 的自定义平台
     * @param data     广告带的数据
     */
    void onClick(String adsType, String adsTag, String platform, final Bundle data);

    /**
     * <p>广告关闭
     *
     * @param adsType  某种广告类型（banner，interstitial，splash等）
     * @param adsTag   平台（unity，admob，anythink等）
     * @param platform Admob 的自定义平台
     * @param data     广告带的数据
     */
    void onClose(String adsType, String adsTag, String platform, final Bundle data);

    /**
     * <p>广告曝光
     *
     * @param adsType  某种广告类型（banner，interstitial，splash等）
     * @param adsTag   平台（unity，admob，anythink等）
     * @param platform Admob 的自定义平台
     * @param data     广告带的数据
     */
    void onExposure(String adsType, String adsTag, String platform, final Bundle data);

    /**
     * <p>激励视频奖励
     *
     * @param adsType  某种广告类型（banner，interstitial，splash等）
     * @param adsTag   平台（unity，admob，anythink等）
     * @param platform Admob 的自定义平台
     * @param data     广告带的数据
     */
    void onIncentived(String adsType, String adsTag, String platform, final Bundle data);
}
