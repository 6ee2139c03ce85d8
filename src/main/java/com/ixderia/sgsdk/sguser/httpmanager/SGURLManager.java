package com.ixderia.sgsdk.sguser.httpmanager;

/**
 * A kind of maneger to help get URL by identifier
 */

public class SGURLManager {
	private static final int STG = 0;
	private static final int PRD = 1;

	/**
	 * Defaults to production, so a missing or unrecognised tag passed to initURLMgr leaves
	 * production URLs in use.
	 */
	private static int mEnvironment = PRD;
	private static SGURLManager sgurlManager = new SGURLManager();

	private SGURLManager() {
	}

	/**
	 * init URL Manager
	 */
	static public void initURLMgr(String envTag) {
		// Matching ignores case; any tag other than "stg" or "prd", including null, leaves the
		// current environment unchanged.
		if ("stg".equalsIgnoreCase(envTag)) {
			mEnvironment = STG;
		} else if ("prd".equalsIgnoreCase(envTag)) {
			mEnvironment = PRD;
		}
	}

	/**
	 * Get URL by identifier
	 *
	 * @param key Identifier for getting URL
	 * @return URL
	 */
	private String filterUrl(String key) {
		String url = "";
		// Any environment value other than 0 or 1 falls through and returns an empty string rather
		// than null.
		switch (mEnvironment) {
		case STG:
			url = SGTestURLManager.getURL(key);
			break;
		case PRD:
			url = SGPRDURLManager.getURL(key);
			break;
		default:
			break;
		}
		return url;
	}

	public static String getURL(String key) {
		return sgurlManager.filterUrl(key);
	}
}
