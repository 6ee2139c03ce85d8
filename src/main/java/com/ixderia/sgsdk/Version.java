/*
 * Holds the SDK version string as one public constant.
 */
package com.ixderia.sgsdk;

public class Version {

    /**
     * SDK版本号
     */
    public static final String VER = "2.0.1";

}
