/*
 * Holds one ad network entry for an ad type: its names, key, weight, plugin object, click rate and
 * report flag. compareTo orders by descending weight, so sorting a list puts the highest weight
 * first.
 */
package com.ixderia.sdk.ads.struct;

import com.ixderia.sdk.ads.plugin.SGAdsPlugin;

/**
 *  渠道信息
 */

public class AdsInfo implements Comparable<AdsInfo> {
    public String	adTypeName;			// 广告名字(interstitial/splash/video/...)
    public String   adnettype;
    public String	key;
    public int	  	weight = 1;

    public SGAdsPlugin	adsPluginObj;
    public int		    clickRate;
    public boolean bIsReport = false;
    public int nDayLimit = 5;

    public AdsInfo() {
        adTypeName = "";
        adnettype = "";
        key = "";
        weight = 1;
        adsPluginObj = null;
    }

    @Override
    public int compareTo(AdsInfo another) {
        // Order is reversed: weight 3 against weight 1 returns -1, so 3 sorts first; equal weights
        // give 0.
        if (weight > another.weight) {
            return -1;
        } else if (weight < another.weight) {
            return 1;
        } else {
            return 0;
        }
    }
}
