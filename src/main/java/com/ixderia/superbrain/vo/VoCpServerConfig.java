/*
 * Holds game UI and ad switches taken from a server configuration JSON supplied by SGProxy, and
 * exposes them through read-only getters. The constructor registers a callback with SGProxy and
 * then applies the JSON that SGProxy already holds. Later callback deliveries go through the same
 * setData, so each new JSON overwrites only the keys it contains, and every other field keeps its
 * current value. The field initializers supply the values used until a key arrives.
 */
package com.ixderia.superbrain.vo;

import com.soul.sdk.SGProxy;
import com.soul.sdk.common.CpServerConfigRequestCallback;
import com.soul.sdk.utils.SGDebug;
import com.ixderia.analytics.utils.json.KJSONObject;

public class VoCpServerConfig{
	private int nButton = 3;//3:按钮方向去掉， 2：方向摇杆遥感都去掉
	private boolean nWord = false;//true：去掉广告  false：不去掉广告
	private boolean nPlayPop = false;//false：客户端缓存资源  true：去掉客户端缓存资源
	private boolean nStartPop = false;//false：开始不去掉闯关界面  true：去掉开始不去掉闯关界面
	private boolean nSuccessPop = false;//false：闯关成功会弹出闯关成功界面  true：去掉闯关成功会弹出闯关成功界面
	private boolean nFailPop = false;//false：闯关失败会弹出闯关失败界面  true：去掉闯关失败会弹出闯关失败界面
	private boolean nGoldPop = false;//false：进入商店界面  true：去掉进入商店界面
	private boolean nGamePop = false;//false：进入抽奖界面  true：去掉进入抽奖界面
	private boolean nEnergyPop = false;//false：去掉兑换面板  true：去掉进入兑换面板
	private boolean nPword = false;//false：关卡同步  true：去掉关卡同步
	private boolean nDiaPop = false;//false：去掉挑战达成领钻石的提示  true：去掉显示领钻石的提示
	private boolean nRoleGiftPop = false;//false：去掉广告复活隐藏礼包  true：去掉显示广告复活隐藏礼包
	/**
	 * An int code like nButton, read with optInt, while the other switches here are booleans.
	 */
	private int ads = 0;//0：表示有广告回复  1：表示有无广告回复
	private boolean isShowGZH = false;//关闭微信公众号获取启停状态
	private boolean isDiscountShop = false;//true :限时折扣，verClose为false  false:限时折扣 verClose为true
	private boolean isPromotion = false;//true促销文字提示，verClose 为false  false:促销文字提示 verClose 为true
	private boolean isChannelPop = false;//true 提示游戏失败是否去掉会员价   false:游戏失败是否去掉会员价
	private boolean isOpenMiguMonthGift = false;//false :显示６元月礼包　true:６元月礼包不显示
	private boolean isShowWXApplet = false;//false:显示微信小程序　true:不显示微信小程序
	private boolean isPushVideo = false;//官家配置，true:推送视频黑名单队列
	
	/**
	 * Registered with SGProxy in the constructor. Each non-null JSON it receives is merged into
	 * the fields by setData, and a null one is only logged.
	 */
	private CpServerConfigRequestCallback mCpServerConfigRequestCallback = new CpServerConfigRequestCallback() {
		@Override
		public void onCallback(KJSONObject pDataJson) {
			SGDebug.i(self, "CpServerConfigRequestCallback >>> " + pDataJson);
			if(pDataJson != null){
				self.setData(pDataJson);
			}
		}
	};
	/**
	 * Declared after the callback but assigned during field initialization, before the constructor
	 * body registers the callback, so the callback never sees it null.
	 */
	private VoCpServerConfig self = this;
	
	public VoCpServerConfig() {
		// Registering before reading the current JSON means a config that arrives later still
		// reaches this object; the read below covers only what SGProxy holds right now.
		SGProxy.getInstance().setCpServerConfigRequestCallback(mCpServerConfigRequestCallback);

		KJSONObject pDataJson = SGProxy.getInstance().getCpServerConfigJSON();
		SGDebug.v(self, "VoCpServerConfig()构造函数 pDataJson >>> " + pDataJson);
		setData(pDataJson);
	}
	
	/**
	 * Null input changes nothing. Each key is read with the field's current value as fallback, so
	 * a missing key leaves the field as is: from {"nButton":2} only nButton becomes 2. If a read
	 * throws, the stack trace is printed, and fields assigned before it keep their new values.
	 */
	private void setData(KJSONObject pDataJson){
		if(pDataJson != null){
			try {
				nButton = pDataJson.optInt("nButton", nButton);
				nWord = pDataJson.optBoolean("nWord", nWord);
				nPlayPop = pDataJson.optBoolean("nPlayPop", nPlayPop);
				nStartPop = pDataJson.optBoolean("nStartPop", nStartPop);
				nSuccessPop = pDataJson.optBoolean("nSuccessPop", nSuccessPop);
				nFailPop = pDataJson.optBoolean("nFailPop", nFailPop);
				nGoldPop = pDataJson.optBoolean("nGoldPop", nGoldPop);
				nGamePop = pDataJson.optBoolean("nGamePop", nGamePop);
				nEnergyPop = pDataJson.optBoolean("nEnergyPop", nEnergyPop);
				nPword = pDataJson.optBoolean("nPword", nPword);
				nDiaPop = pDataJson.optBoolean("nDiaPop", nDiaPop);
				nRoleGiftPop = pDataJson.optBoolean("nRoleGiftPop", nRoleGiftPop);
				ads = pDataJson.optInt("ads", ads);
				// Read as a boolean under a snake_case key, unlike the integer-coded keys that
				// follow.
				isChannelPop = pDataJson.optBoolean("is_channel_pop", isChannelPop);
				// These four keys are integers, not booleans. A present key sets its flag: true for
				// 1, false for any other value; an absent key leaves the flag unchanged.
				if (pDataJson.has("is_show_gzh")) {
					isShowGZH = pDataJson.optInt("is_show_gzh", 0) == 1;
				}
				if (pDataJson.has("is_discount_shop")) {
					isDiscountShop = pDataJson.optInt("is_discount_shop", 0) == 1;
				}
				if (pDataJson.has("is_promotion")) {
					isPromotion = pDataJson.optInt("is_promotion", 0) == 1;
				}
				if (pDataJson.has("is_migu_month_gift")) {
					isOpenMiguMonthGift = pDataJson.optInt("is_migu_month_gift", 0) == 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int getnButton() {
		return nButton;
	}

	public boolean isnWord() {
		return nWord;
	}

	public boolean isnPlayPop() {
		return nPlayPop;
	}

	public boolean isnStartPop() {
		return nStartPop;
	}

	public boolean isnSuccessPop() {
		return nSuccessPop;
	}

	public boolean isnFailPop() {
		return nFailPop;
	}

	public boolean isnGoldPop() {
		return nGoldPop;
	}

	public boolean isnGamePop() {
		return nGamePop;
	}

	public boolean isnEnergyPop() {
		return nEnergyPop;
	}

	public boolean isnPword() {
		return nPword;
	}

	public boolean isnDiaPop() {
		return nDiaPop;
	}

	public boolean isnRoleGiftPop() {
		return nRoleGiftPop;
	}

	public int getAds() {
		return ads;
	}
	
	public boolean isShowGZH() {
		return isShowGZH;
	}
	
	public boolean isDiscountShop() {
		return isDiscountShop;
	}
	
	public boolean isPromotion() {
		return isPromotion;
	}
	
	public boolean isChannelPop() {
		return isChannelPop;
	}
	
	public boolean isOpenMiguMonthGift() {
		return isOpenMiguMonthGift;
	}

	public boolean isShowWXApplet() {
		return isShowWXApplet;
	}
	
	public boolean isPushVideo() {
		return isPushVideo;
	}
}
