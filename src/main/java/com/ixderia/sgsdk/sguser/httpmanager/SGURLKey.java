/*
 * Names the endpoints the SDK can request as string constants, each value identical to its own
 * field name. Each key is meant to be passed to SGURLManager.getURL. That method looks the key up
 * in the test table or the production table. The table depends on the tag last given to
 * initURLMgr, and production is used when no tag matched.
 */
package com.ixderia.sgsdk.sguser.httpmanager;

/*
 * The class set all key for URLs
 */
public class SGURLKey {

    /**
     * getURL receives the value, not the field name, so each value must stay distinct from the
     * others for lookups to tell endpoints apart.
     */
    public static final String USER_LOGIN_URL = "USER_LOGIN_URL";
    public static final String USER_REGISTER_URL = "USER_REGISTER_URL";
    public static final String USER_FIND_PASSWORD_URL = "USER_FIND_PASSWORD_URL";
    public static final String USER_MODIFY_PASSWORD_URL = "USER_MODIFY_PASSWORD_URL";
    public static final String USER_BANDING_PHONE_URL = "USER_BANDING_PHONE_URL";
    public static final String USER_UNBANDING_PHONE_URL = "USER_UNBANDING_PHONE_URL";
    public static final String UNBANDING_OLD_PHONE_GET_SMS_URL = "UNBANDING_OLD_PHONE_GET_SMS_URL";
    public static final String GET_PHONE_CODE_URL = "GET_PHONE_CODE_URL";
    public static final String GET_PHONE_REQUEST_SMS_URL = "GET_PHONE_REQUEST_SMS_URL";
    public static final String SMS_VER_CODE_URL = "SMS_VER_CODE_URL";
    public static final String PHONE_LOGIN_URL = "PHONE_LOGIN_URL";
    public static final String REAL_NAME_AUTH_URL = "REAL_NAME_AUTH_URL";
    public static final String REAL_NAME_USER_STATUS_URL = "REAL_NAME_USER_STATUS_URL";
    public static final String GET_FLOAT_WINDOW_COUNT_URL = "GET_FLOAT_WINDOW_COUNT_URL";
    public static final String AUTH_NEW_MOBILE_URL = "AUTH_NEW_MOBILE_URL";
    public static final String AUTH_OLD_MOBILE_URL = "AUTH_OLD_MOBILE_URL";
    public static final String DETERMINE_NEW_USER_URL = "DETERMINE_NEW_USER_URL";
    public static final String GAME_FORUM_URL = "GAME_FORUM_URL";
    public static final String GAME_DATA_UP = "GAME_DATA_UP";
    public static final String WXPAY_SERVICE = "WXPAY_SERVICE";
    public static final String ALIPAY_SERVICE = "ALIPAY_SERVICE";
    public static final String CONNECTION_CUSTOMER_SERVICE_URL = "CONNECTION_CUSTOMER_SERVICE_URL";
    public static final String AD_DATA_STATISTICS = "AD_DATA_STATISTICS";
    public static final String VISITORS_LOGIN = "VISITORS_LOGIN";
}
