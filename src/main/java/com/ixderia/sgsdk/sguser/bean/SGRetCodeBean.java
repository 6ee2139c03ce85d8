/*
 * Static holder for the backend's latest return code; each setRetCode call replaces the previous
 * value.
 */
package com.ixderia.sgsdk.sguser.bean;

/**
 *@Description: 保存后台返回参数类
 */

public class SGRetCodeBean {
    private static String retCode;

    public static String getRetCode() {
        return retCode;
    }

    public static void setRetCode(String retCode) {
        SGRetCodeBean.retCode = retCode;
    }
}
