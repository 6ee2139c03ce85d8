/*
 * String names shared by the SDK: the saved-account file, the map keys its lines are read into,
 * and the preference file with its login-state keys.
 */
package com.ixderia.sgsdk.sgtool;

public class SGConstant {

    public static final String FILE_NAME = "loginAccount.txt";
    /**
     * SGFileService.readFile stores each line's account and password under these two keys.
     */
    public static final String ACCOUNT_KEY = "account_value";
    public static final String PASSWORD_KEY = "pwd_value";

    public static final String SHAREPREFERENCE_FILE_NAME = "user_info";
    /* whether switch login or not */
    public static final String ISSWITCHLOGIN = "is_switch_login";
    public static final String REALNAMESTATUS = "real_name_status";
    public static final String PHONESTATUS = "phone_status";
}
