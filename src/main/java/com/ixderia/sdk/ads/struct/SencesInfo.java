/*
 * Plain data holder with five public string fields and no behaviour.
 */
package com.ixderia.sdk.ads.struct;

public class SencesInfo {
    public String seat;
    public String adTypeId;
    public String adTypeName;
    public String sencesName;
    public String incentivedPrice;
}
