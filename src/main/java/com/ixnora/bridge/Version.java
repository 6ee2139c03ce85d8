package com.ixnora.bridge;

/**
 * 版本管理
 */
public class Version {

    /**
     * 版本号格式：以 '.' 分隔的数字串
     */
    public static final String VER = "2.0.9";
	
}
