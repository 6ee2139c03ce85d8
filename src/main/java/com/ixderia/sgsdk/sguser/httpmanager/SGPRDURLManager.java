/*
 * Maps endpoint keys to production URLs and picks the map on each lookup. Three static maps are
 * filled once in the static block when the class is first used. Each holds the same 23 keys for
 * login, registration, password, SMS code, phone binding, real-name, payment, forum, customer
 * service, game data and ad statistics endpoints. getURL reads the alternate map when SGProxy
 * reports isQP and the default map otherwise, returning null for any key not listed.
 */
package com.ixderia.sgsdk.sguser.httpmanager;

import com.soul.sdk.SGProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so the tables are shared across the process and every caller sees the
 * same entries.
 */
public class SGPRDURLManager {
    //包含所有与游戏方后台有交互请求的URLkey
    private static Map<String,String> mPRDUrl=new HashMap<>();
    /**
     * Keyed like mPRDUrl; getURL returns from this map instead whenever
     * SGProxy.getInstance().isQP() is true at the time of the call.
     */
    private static Map<String,String> mPRDUrl_QP=new HashMap<>();
    /**
     * Holds the same 23 keys, with every path placed under a member directory on a third host.
     */
    private static Map<String,String> mPRDUrl_ZZX=new HashMap<>();
    static {
        // Keys must match exactly, because HashMap lookups are case-sensitive and a misspelt key
        // yields null rather than an error.
        mPRDUrl.put("PHONE_LOGIN_URL","https://accounts.example/api.php?s=index/sInit");
        mPRDUrl.put("USER_LOGIN_URL","https://accounts.example/api.php?s=index/getUser");
        mPRDUrl.put("USER_REGISTER_URL","https://accounts.example/api.php?s=index/userReg");
        mPRDUrl.put("USER_MODIFY_PASSWORD_URL","https://accounts.example/api.php?s=index/uPwd");
        mPRDUrl.put("GET_PHONE_CODE_URL","https://accounts.example/api.php?s=index/getSms");
        mPRDUrl.put("USER_BANDING_PHONE_URL","https://accounts.example/api.php?s=index/bMobile");
        mPRDUrl.put("USER_UNBANDING_PHONE_URL","https://accounts.example/api.php?s=index/unbMobile");
        mPRDUrl.put("USER_FIND_PASSWORD_URL","https://accounts.example/api.php?s=index/fPwd");
        // Customer service and forum entries use the custom and sns route groups instead of the
        // index group used by the account endpoints.
        mPRDUrl.put("CONNECTION_CUSTOMER_SERVICE_URL","https://accounts.example/api.php?s=custom/index");
        mPRDUrl.put("GAME_FORUM_URL","https://accounts.example/api.php?s=sns/index");
        // GAME_DATA_UP uses the game route group, unlike the index group used by most entries
        // here.
        mPRDUrl.put("GAME_DATA_UP","https://accounts.example/api.php?s=game/sCallback");
        mPRDUrl.put("SMS_VER_CODE_URL","https://accounts.example/api.php?s=index/authSms");
        // The payment endpoints point to separate scripts rather than to the api.php route
        // parameter used by the other entries.
        mPRDUrl.put("ALIPAY_SERVICE","https://accounts.example/pay/aliPay.php");
        mPRDUrl.put("WXPAY_SERVICE","https://accounts.example/pay/wxPay.php");
        mPRDUrl.put("AD_DATA_STATISTICS","https://accounts.example/api.php?s=index/sAdv");
        mPRDUrl.put("VISITORS_LOGIN","https://accounts.example/api.php?s=index/vLogin");
        mPRDUrl.put("GET_PHONE_REQUEST_SMS_URL","https://accounts.example/api.php?s=index/getRegSms");
        mPRDUrl.put("UNBANDING_OLD_PHONE_GET_SMS_URL","https://accounts.example/api.php?s=index/getoSms");
        mPRDUrl.put("AUTH_OLD_MOBILE_URL","https://accounts.example/api.php?s=index/authOldMobile");
        mPRDUrl.put("AUTH_NEW_MOBILE_URL","https://accounts.example/api.php?s=index/authNewMobile");
        mPRDUrl.put("DETERMINE_NEW_USER_URL","https://accounts.example/api.php?s=index/isRegistered");
        mPRDUrl.put("GET_FLOAT_WINDOW_COUNT_URL","https://accounts.example/api.php?s=index/sInitIcon");
        mPRDUrl.put("REAL_NAME_AUTH_URL","https://accounts.example/api.php?s=index/bRealname");

        // Mirrors the keys of mPRDUrl one for one, so switching maps changes the host a key
        // resolves to but never which keys resolve.
        mPRDUrl_QP.put("PHONE_LOGIN_URL","https://cards.example/api.php?s=index/sInit");
        mPRDUrl_QP.put("USER_LOGIN_URL","https://cards.example/api.php?s=index/getUser");
        mPRDUrl_QP.put("USER_REGISTER_URL","https://cards.example/api.php?s=index/userReg");
        mPRDUrl_QP.put("USER_MODIFY_PASSWORD_URL","https://cards.example/api.php?s=index/uPwd");
        mPRDUrl_QP.put("GET_PHONE_CODE_URL","https://cards.example/api.php?s=index/getSms");
        mPRDUrl_QP.put("USER_BANDING_PHONE_URL","https://cards.example/api.php?s=index/bMobile");
        mPRDUrl_QP.put("USER_UNBANDING_PHONE_URL","https://cards.example/api.php?s=index/unbMobile");
        mPRDUrl_QP.put("USER_FIND_PASSWORD_URL","https://cards.example/api.php?s=index/fPwd");
        mPRDUrl_QP.put("CONNECTION_CUSTOMER_SERVICE_URL","https://cards.example/api.php?s=custom/index");
        mPRDUrl_QP.put("GAME_FORUM_URL","https://cards.example/api.php?s=sns/index");
        mPRDUrl_QP.put("GAME_DATA_UP","https://cards.example/api.php?s=game/sCallback");
        mPRDUrl_QP.put("SMS_VER_CODE_URL","https://cards.example/api.php?s=index/authSms");
        mPRDUrl_QP.put("ALIPAY_SERVICE","https://cards.example/pay/aliPay.php");
        mPRDUrl_QP.put("WXPAY_SERVICE","https://cards.example/pay/wxPay.php");
        mPRDUrl_QP.put("AD_DATA_STATISTICS","https://cards.example/api.php?s=index/sAdv");
        mPRDUrl_QP.put("VISITORS_LOGIN","https://cards.example/api.php?s=index/vLogin");
        mPRDUrl_QP.put("GET_PHONE_REQUEST_SMS_URL","https://cards.example/api.php?s=index/getRegSms");
        mPRDUrl_QP.put("UNBANDING_OLD_PHONE_GET_SMS_URL","https://cards.example/api.php?s=index/getoSms");
        mPRDUrl_QP.put("AUTH_OLD_MOBILE_URL","https://cards.example/api.php?s=index/authOldMobile");
        mPRDUrl_QP.put("AUTH_NEW_MOBILE_URL","https://cards.example/api.php?s=index/authNewMobile");
        mPRDUrl_QP.put("DETERMINE_NEW_USER_URL","https://cards.example/api.php?s=index/isRegistered");
        mPRDUrl_QP.put("GET_FLOAT_WINDOW_COUNT_URL","https://cards.example/api.php?s=index/sInitIcon");
        mPRDUrl_QP.put("REAL_NAME_AUTH_URL","https://accounts.example/api.php?s=index/bRealname");

        mPRDUrl_ZZX.put("PHONE_LOGIN_URL","https://partner.example/member/api.php?s=index/sInit");
        mPRDUrl_ZZX.put("USER_LOGIN_URL","https://partner.example/member/api.php?s=index/getUser");
        mPRDUrl_ZZX.put("USER_REGISTER_URL","https://partner.example/member/api.php?s=index/userReg");
        mPRDUrl_ZZX.put("USER_MODIFY_PASSWORD_URL","https://partner.example/member/api.php?s=index/uPwd");
        mPRDUrl_ZZX.put("GET_PHONE_CODE_URL","https://partner.example/member/api.php?s=index/getSms");
        mPRDUrl_ZZX.put("USER_BANDING_PHONE_URL","https://partner.example/member/api.php?s=index/bMobile");
        mPRDUrl_ZZX.put("USER_UNBANDING_PHONE_URL","https://partner.example/member/api.php?s=index/unbMobile");
        mPRDUrl_ZZX.put("USER_FIND_PASSWORD_URL","https://partner.example/member/api.php?s=index/fPwd");
        mPRDUrl_ZZX.put("CONNECTION_CUSTOMER_SERVICE_URL","https://partner.example/member/api.php?s=custom/index");
        mPRDUrl_ZZX.put("GAME_FORUM_URL","https://partner.example/member/api.php?s=sns/index");
        mPRDUrl_ZZX.put("GAME_DATA_UP","https://partner.example/member/api.php?s=game/sCallback");
        mPRDUrl_ZZX.put("SMS_VER_CODE_URL","https://partner.example/member/api.php?s=index/authSms");
        mPRDUrl_ZZX.put("ALIPAY_SERVICE","https://partner.example/member/pay/aliPay.php");
        mPRDUrl_ZZX.put("WXPAY_SERVICE","https://partner.example/member/pay/wxPay.php");
        mPRDUrl_ZZX.put("AD_DATA_STATISTICS","https://partner.example/member/api.php?s=index/sAdv");
        mPRDUrl_ZZX.put("VISITORS_LOGIN","https://partner.example/member/api.php?s=index/vLogin");
        mPRDUrl_ZZX.put("GET_PHONE_REQUEST_SMS_URL","https://partner.example/member/api.php?s=index/getRegSms");
        mPRDUrl_ZZX.put("UNBANDING_OLD_PHONE_GET_SMS_URL","https://partner.example/member/api.php?s=index/getoSms");
        mPRDUrl_ZZX.put("AUTH_OLD_MOBILE_URL","https://partner.example/member/api.php?s=index/authOldMobile");
        mPRDUrl_ZZX.put("AUTH_NEW_MOBILE_URL","https://partner.example/member/api.php?s=index/authNewMobile");
        mPRDUrl_ZZX.put("DETERMINE_NEW_USER_URL","https://partner.example/member/api.php?s=index/isRegistered");
        mPRDUrl_ZZX.put("GET_FLOAT_WINDOW_COUNT_URL","https://partner.example/member/api.php?s=index/sInitIcon");
        mPRDUrl_ZZX.put("REAL_NAME_AUTH_URL","https://partner.example/member/api.php?s=index/bRealname");
    }

    /**
     * Protected and static, so it is reachable from this package and from subclasses without an
     * instance. For example, getURL("USER_LOGIN_URL") returns the getUser endpoint on the default
     * host when isQP() is false, and getURL("UNKNOWN") returns null in either case.
     */
    protected static String getURL(String key){
        // The check runs on every call rather than being cached, so a change in the proxy's mode
        // takes effect on the next lookup.
        if (SGProxy.getInstance().isQP())
            return mPRDUrl_QP.get(key);
        else
            return mPRDUrl.get(key);
    }
}
