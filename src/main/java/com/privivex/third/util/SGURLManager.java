/*
 * Resolves an SG URL key through one private instance. The STG environment uses the test table and
 * PRD uses the production table.
 */
package com.privivex.third.util;

public class SGURLManager {
	// 提供STG、PRD两个环境
	private static final int STG = 0;
	private static final int PRD = 1;

	private static SGURLManager sgurlManager = new SGURLManager();

	private static int mEnvironment = PRD;

	/**
	 * 获取地址
	 * 
	 * @param key
	 * @return
	 */
	public static String getURL(String key) {
		return sgurlManager.filterUrl(key);
	}

	/**
	 * 初始化 URL 管理器，默认为 PRD 环境
	 * 
	 * @param version
	 */
	public static void initURLMgr(String version) {
		// "stg" or "prd" in any letter case switches the environment. Any other value, including
		// null, leaves it as it was, and it starts as PRD.
		if ("stg".equalsIgnoreCase(version)) {
			mEnvironment = STG;
		} else if ("prd".equalsIgnoreCase(version)) {
			mEnvironment = PRD;
		}
	}

	/**
	 * If the key is missing from the chosen table, the result is null rather than the empty
	 * starting value.
	 */
	private String filterUrl(String key) {
		String finalUrl = "";
		switch (mEnvironment) {
		case STG:
			finalUrl = SGTestURLManager.getURL(key);
			break;
		case PRD:
			finalUrl = SGPRDURLManager.getURL(key);
			break;
		}

		return finalUrl;
	}

	private SGURLManager() {
		// 禁止外部使用构造单例
	}
}
