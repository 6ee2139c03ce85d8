/*
 * Defines network-type codes and a fixed lookup from each code to a display message, with a
 * fallback for unknown codes.
 */
package com.ixderia.superbrain.constant;

import java.util.HashMap;

public class SGConstants {
    /**
     * 当前网络类型INDEX对应的网络(默认)
     */
    public static final int NETWORK_TYPE_DEFAULT = -2;
    public static final int NETWORK_TYPE_MOBILE = 100;
    public static final int NETWORK_TYPE_WIFI = 101;
    /**
     * 当前过滤类型INDEX对应的网络(默认)
     */
    public static int NETWORK_TYPE_CURRENT_FILTER = NETWORK_TYPE_DEFAULT;
    /**
     * 无网络
     */
    public static final int NETWORK_TYPE_NONE = -1;
    /**
     * Filled once in the static block with three entries: mobile, WIFI and none.
     */
    private static final HashMap<Integer, String> CODE_MSG_MAP = new HashMap<>();

    static {
        CODE_MSG_MAP.put(NETWORK_TYPE_MOBILE, "连接上移动网络");
        CODE_MSG_MAP.put(NETWORK_TYPE_WIFI, "连接上WIFI");
        CODE_MSG_MAP.put(NETWORK_TYPE_NONE, "断开网络连接");
    }

    /**
     * For example, getMessage(101) returns the WIFI message, while -2 (NETWORK_TYPE_DEFAULT) or
     * any other unmapped code returns the unknown-error fallback.
     */
    public static final String getMessage(int code) {
        String value = CODE_MSG_MAP.get(code);
        return null == value ? "未知错误" : value;
    }
}
