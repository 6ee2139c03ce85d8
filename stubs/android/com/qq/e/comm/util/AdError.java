// Stand-in for the Tencent GDT ads SDK: the error a failed load reports.
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** The stand-in's rule: ids the config did not supply (null, empty or "0") get no ad. */
    public static boolean noAd(String appId, String posId) {
        return noId(appId) || noId(posId);
    }

    private static boolean noId(String id) {
        return id == null || id.isEmpty() || "0".equals(id);
    }
}
