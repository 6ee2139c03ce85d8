/*
 * Holds a version string and a date string in private fields with no accessors.
 */
package com.ixderia.sdk.ads.struct;

public class SgAdsVersion {
    private String mVersion = "2.0";
    private String mUpdateDate = "2018-1-20";
}
