/*
 * Holds the bundled ad SDK's build name and update date.
 */
package com.ixderia.sdk.ads.tencentgdt;

public class TencentGdtVersion {
    public String mVersionName = "GDTUnionSDK.4.40.910.min";
    public String mUpdateTime = "2019-5-24";

    public TencentGdtVersion() {
    }
}
