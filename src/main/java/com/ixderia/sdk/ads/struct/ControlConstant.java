/*
 * Holds a single public static string value, IS_REPORT_SDK_DATE.
 */
package com.ixderia.sdk.ads.struct;

public class ControlConstant {

    public static  String IS_REPORT_SDK_DATE = "is_report_sdkdate";



}
