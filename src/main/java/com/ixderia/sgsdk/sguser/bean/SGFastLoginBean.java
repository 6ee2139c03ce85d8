/*
 * Process-wide login session state held in static fields: account identifiers, password, token,
 * game role fields and status flags. Each value is read and written through static accessors, so
 * all callers share one copy until it is overwritten. Strings start empty and flags start false.
 * getRealNameConfig differs from the other accessors: each call refreshes the value from the SDK's
 * server config when that config is present.
 */
package com.ixderia.sgsdk.sguser.bean;

import com.soul.sdk.common.DataConfigLoader;
import com.ixderia.analytics.utils.json.KJSONObject;

public class SGFastLoginBean {

	private static String mid = "";
	private static String username = "";
	private static String mobile = "";
	private static String pwd = "";
	private static String gusername = "";
	private static String gsrvname = "";
	private static String guserid = "";
	private static String gviplev = "";
	private static String token = "";
	/**
	 * These flags are boxed Booleans. Callers such as SGLoginActivity use them directly in
	 * conditions, so the setters should not be given null.
	 */
	private static Boolean isLoginSuccess = false;
	private static Boolean isRealNameStatus = false;
	private static Boolean isPhoneStatus = false;
	private static Boolean isShowFloatWindow = false;
	/**
	 * The default of 1 holds until a server config has been read.
	 */
	private static int realNameConfig = 1;

	public static int getRealNameConfig() {
		KJSONObject kjsonObject = DataConfigLoader.getInstance().getSdkServerConfigJSON();
		if(kjsonObject != null){
			// The second argument is the fallback passed to optInt. The result is stored in the
			// field, so if the config later turns null the last value read is returned; for
			// example, 3 stays 3 rather than going back to 1.
			SGFastLoginBean.realNameConfig = kjsonObject.optInt("is_realname_auth",1);
		}
		return realNameConfig;
	}

	public static Boolean getIsShowFloatWindow() {
		return isShowFloatWindow;
	}

	public static void setIsShowFloatWindow(Boolean isShowFloatWindow) {
		SGFastLoginBean.isShowFloatWindow = isShowFloatWindow;
	}

	public static Boolean getIsPhoneStatus() {
		return isPhoneStatus;
	}

	public static void setIsPhoneStatus(Boolean isPhoneStatus) {
		SGFastLoginBean.isPhoneStatus = isPhoneStatus;
	}

	public static Boolean getIsRealNameStatus() {
		return isRealNameStatus;
	}

	public static void setIsRealNameStatus(Boolean isRealNameStatus) {
		SGFastLoginBean.isRealNameStatus = isRealNameStatus;
	}

	public static Boolean getIsLoginSuccess() {
		return isLoginSuccess;
	}

	public static void setIsLoginSuccess(Boolean isLoginSuccess) {
		SGFastLoginBean.isLoginSuccess = isLoginSuccess;
	}

	public static String getMid() {
		return mid;
	}

	public static void setMid(String mid) {
		SGFastLoginBean.mid = mid;
	}

	public static String getUsername() {
		return username;
	}

	public static void setUsername(String username) {
		SGFastLoginBean.username = username;
	}

	public static String getMobile() {
		return mobile;
	}

	public static void setMobile(String mobile) {
		SGFastLoginBean.mobile = mobile;
	}

	public static String getPwd() {
		return pwd;
	}

	public static void setPwd(String pwd) {
		SGFastLoginBean.pwd = pwd;
	}

	public static String getGusername() {
		return gusername;
	}

	public static void setGusername(String gusername) {
		SGFastLoginBean.gusername = gusername;
	}

	public static String getGsrvname() {
		return gsrvname;
	}

	public static void setGsrvname(String gsrvname) {
		SGFastLoginBean.gsrvname = gsrvname;
	}

	public static String getGuserid() {
		return guserid;
	}

	public static void setGuserid(String guserid) {
		SGFastLoginBean.guserid = guserid;
	}

	public static String getGviplev() {
		return gviplev;
	}

	public static void setGviplev(String gviplev) {
		SGFastLoginBean.gviplev = gviplev;
	}

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		SGFastLoginBean.token = token;
	}
}
