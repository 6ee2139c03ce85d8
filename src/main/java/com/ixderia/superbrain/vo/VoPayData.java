/*
 * Wraps an SDK parameter JSON and answers string lookups on it, falling back to "" or "0" when the
 * JSON or a nested object is null. The constructor caches its payData object, which the pay
 * getters walk by product name.
 */
package com.ixderia.superbrain.vo;

import com.ixderia.analytics.utils.json.KJSONObject;

public class VoPayData {
	private KJSONObject mSdkParamesJSON = null;
	private KJSONObject mPayDataJSON = null;

	public VoPayData(KJSONObject sdkParameJSON){
		mSdkParamesJSON = sdkParameJSON;
		if(mSdkParamesJSON != null){
			mPayDataJSON = mSdkParamesJSON.getJSONObject("payData");
		}
	}

	public String getContent(String key) {
		if (mSdkParamesJSON != null)
			return mSdkParamesJSON.optString(key, "");

		return "";
	}

	/**
	 * Looks up key as an object and returns its subKey string, or "" if either the SDK JSON or
	 * that object is null.
	 */
	public String getContent(String key, String subKey) {
		if (mSdkParamesJSON != null){
			KJSONObject json = mSdkParamesJSON.getJSONObject(key);
			if(json != null){
				return json.optString(subKey, "");
			}
		}
		return "";
	}

	/**
	 * 获取玩家昵称
	 */
	public String getUrlNickname() {
		return mSdkParamesJSON != null ? mSdkParamesJSON.optString("urlNickname") : "";
	}

	/**
	 * 获得付费码值
	 */
	public String getPayCode(String name, String channel) {
		// Walks payData, then name, then channel, then paycode, and returns "0" if any level is
		// null; for example {"gold":{"x":{"paycode":"7"}}} gives "7" for ("gold", "x").
		String ret = "0";
		if(mPayDataJSON != null){
			KJSONObject tempObject = mPayDataJSON.getJSONObject(name);
			if(tempObject != null){
				tempObject = tempObject.getJSONObject(channel);
				if(tempObject != null){
					ret = tempObject.getString("paycode", "0");
				}
			}
		}
		return ret;
	}

	/**
	 * 获得商品名称
	 */
	public String getPayProductName(String name) {
		String ret = "";
		if(mPayDataJSON != null){
			KJSONObject tempObject = mPayDataJSON.getJSONObject(name);
			if(tempObject != null){
				ret = tempObject.getString("name", "");
			}
		}
		return ret;
	}

	/**
	 * 获得价格
	 */
	public String getPayPrice(String name) {
		String ret = "0";
		if(mPayDataJSON != null){
			KJSONObject tempObject = mPayDataJSON.getJSONObject(name);
			if(tempObject != null){
				ret = tempObject.getString("price", "0");
			}
		}
		return ret;
	}
}
