/*
 * Keeps a separate table of development-server endpoints under the same key names as the
 * production tables, filled once in the static block when the class is first used. getURL is a
 * plain map lookup with no proxy check, so it always reads this one table and returns null for
 * unknown keys.
 */
package com.ixderia.sgsdk.sguser.httpmanager;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 后台接口的统一管理 仅用于测试
 */
public class SGTestURLManager {

    //包含所有与游戏方后台有交互请求的URLkey
    private static Map<String, String> mTestUrl = new HashMap<>();

    static {

        // Holds 21 entries. GET_FLOAT_WINDOW_COUNT_URL and REAL_NAME_AUTH_URL appear in the
        // production maps but not here, so getURL returns null for them.
        mTestUrl.put("PHONE_LOGIN_URL", "http://dev-accounts.example/api.php?s=index/sInit");
        mTestUrl.put("USER_LOGIN_URL", "http://dev-accounts.example/api.php?s=index/getUser");
        mTestUrl.put("USER_REGISTER_URL", "http://dev-accounts.example/api.php?s=index/userReg");
        mTestUrl.put("USER_MODIFY_PASSWORD_URL", "http://dev-accounts.example/api.php?s=index/uPwd");
        mTestUrl.put("GET_PHONE_CODE_URL", "http://dev-accounts.example/api.php?s=index/getSms");
        mTestUrl.put("USER_BANDING_PHONE_URL", "http://dev-accounts.example/api.php?s=index/bMobile");
        mTestUrl.put("USER_UNBANDING_PHONE_URL", "http://dev-accounts.example/api.php?s=index/unbMobile");
        mTestUrl.put("USER_FIND_PASSWORD_URL", "http://dev-accounts.example/api.php?s=index/fPwd");
        mTestUrl.put("CONNECTION_CUSTOMER_SERVICE_URL", "http://dev-accounts.example/api.php?s=custom/index");
        mTestUrl.put("GAME_FORUM_URL", "http://dev-accounts.example/api.php?s=sns/index");
        mTestUrl.put("GAME_DATA_UP", "http://dev-accounts.example/api.php?s=game/sCallback");
        mTestUrl.put("SMS_VER_CODE_URL", "http://dev-accounts.example/api.php?s=index/authSms");
        mTestUrl.put("ALIPAY_SERVICE", "http://dev-accounts.example/pay/aliPay.php");
        mTestUrl.put("WXPAY_SERVICE", "http://dev-accounts.example/pay/wxPay.php");
        mTestUrl.put("AD_DATA_STATISTICS", "http://dev-accounts.example/api.php?s=index/sAdv");
        mTestUrl.put("VISITORS_LOGIN", "http://dev-accounts.example/api.php?s=index/vLogin");
        mTestUrl.put("GET_PHONE_REQUEST_SMS_URL", "http://dev-accounts.example/api.php?s=index/getRegSms");
        mTestUrl.put("UNBANDING_OLD_PHONE_GET_SMS_URL", "http://dev-accounts.example/api.php?s=index/getoSms");
        mTestUrl.put("AUTH_OLD_MOBILE_URL", "http://dev-accounts.example/api.php?s=index/authOldMobile");
        mTestUrl.put("AUTH_NEW_MOBILE_URL", "http://dev-accounts.example/api.php?s=index/authNewMobile");
        mTestUrl.put("DETERMINE_NEW_USER_URL", "http://dev-accounts.example/api.php?s=index/isRegistered");
    }

    /**
     * For example, getURL("VISITORS_LOGIN") returns the vLogin route on the development host,
     * while getURL("REAL_NAME_AUTH_URL") returns null.
     */
    protected static String getURL(String key) {
        return mTestUrl.get(key);
    }
}
