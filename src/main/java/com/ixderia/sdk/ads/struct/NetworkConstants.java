/*
 * Fixed network settings: two endpoint addresses on one host, a key string, the SDK version number
 * and an IP lookup service address.
 */
package com.ixderia.sdk.ads.struct;

public class NetworkConstants {
    public static final String ADS_CONTROL_URL = "http://uc.adsdk.example/api.php?s=/index/g3config";
    public static final String ADS_ADV_ANALYSIS_URL = "http://uc.adsdk.example/api.php?s=Source/advAnalysis";
    public static final String ADS_ADV_XOR_KEY = "2";

    public static final String SDK_VERSION_NUM = "3.0";
    public static final String URL_IP_TAOBAO = "http://ip.taobao.com/service/getIpInfo.php?ip=myip";
}
