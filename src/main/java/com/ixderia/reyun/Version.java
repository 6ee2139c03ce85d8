/*
 * Holds one public string constant, VER, for callers to read.
 */
package com.ixderia.reyun;

public class Version {

    /**
     * 发布版本号
     */
    public static final String VER = "1.0.0";

}
