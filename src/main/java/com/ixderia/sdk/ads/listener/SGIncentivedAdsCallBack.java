/*
 * Four callbacks, each carrying a key and a status string, for view close, reward, APK install and
 * URL open.
 */
package com.ixderia.sdk.ads.listener;

public interface SGIncentivedAdsCallBack {

    void onCloseAdsViewCallBack(String key, String status);

    void onIncentivedCallBack(String key, String status);

    void onApkInstallCallBack(String key, String status);

    void onOpenUrlCallBack(String key, String status);

}
