/*
 * Read-only lookups into the SDK params JSON and its nested payData object, keyed by product id.
 * Each getter returns a default instead of failing when the params, payData, product or field is
 * absent: "" for text, and "0" for price and pay code. ChannelSdk uses the price and name lookups
 * to fill in pay parameters the caller left empty.
 */
package com.ixnora.bridge;

import com.ixderia.analytics.utils.json.KJSONObject;

public class VoPayParam {
	
	private KJSONObject mSdkParamesJSON;
	private KJSONObject mPayDataJSON;
	
	public VoPayParam(KJSONObject sdkParamesJSON) {
		mSdkParamesJSON = sdkParamesJSON;
		if (mSdkParamesJSON != null) {
			mPayDataJSON = mSdkParamesJSON.getJSONObject("payData");
		}
	}
	
	public String getContent(String key) {
		String content = "";
		if (mSdkParamesJSON != null) {
			content = mSdkParamesJSON.optString(key, "");
		}
		
		return content;
	}

	/**
	 * Reads a field one level inside a named object of the params, rather than inside payData.
	 */
	public String getContent(String json, String key) {
		String content = "";
		if (mSdkParamesJSON != null) {
			KJSONObject jsonObject = mSdkParamesJSON.getJSONObject(json);
			if (jsonObject != null) {
				content = jsonObject.optString(key, "");
			}
		}

		return content;
	}

	public String getUrlNickname() {
		String urlNickname = "";
		if (mSdkParamesJSON != null) {
			urlNickname = mSdkParamesJSON.optString("urlNickname");
		}
		
		return urlNickname;
	}
	
	/**
	 * Reads payData.<productId>.<channelName>.paycode. For example,
	 * {"p1":{"chanA":{"paycode":"12"}}} with p1 and chanA gives "12"; any missing level gives "0".
	 */
	public String getPayCode(String productId, String channelName) {
		String payCode = "0";
		if (mPayDataJSON != null) {
			KJSONObject productJSON = mPayDataJSON.getJSONObject(productId);
			if (productJSON != null) {
				KJSONObject paycodeJSON = productJSON.getJSONObject(channelName);
				if (paycodeJSON != null) {
					payCode = paycodeJSON.getString("paycode", "0");
				}
			}
		}
		
		return payCode;
	}

	public String getPayProductName(String productId) {
		String productName = "";
		if (mPayDataJSON != null) {
			KJSONObject productJSON = mPayDataJSON.getJSONObject(productId);
			if (productJSON != null) {
				productName = productJSON.getString("name", "");
			}
		}

		return productName;
	}

	public String getPayPrice(String productId) {
		String price = "0";
		if (mPayDataJSON != null) {
			KJSONObject productJSON = mPayDataJSON.getJSONObject(productId);
			if (productJSON != null) {
				price = productJSON.getString("price", "0");
			}
		}

		return price;
	}
}
