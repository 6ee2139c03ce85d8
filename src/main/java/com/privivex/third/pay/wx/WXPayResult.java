/*
 * Activity that receives WeChat callback intents. onCreate and onNewIntent pass each intent to an
 * IWXAPI built from Constants.APP_ID, which calls back onResp. For payment responses, onResp maps
 * errCode to a PayUtil.PayResult code, and it finishes the activity after every response.
 */
package com.privivex.third.pay.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.privivex.third.util.Constants;
import com.privivex.third.util.PayUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayResult extends Activity implements IWXAPIEventHandler{
	
	private  static final String TAG = "WXPayResult";
		
	private IWXAPI api;
	
	/**
	 * 初始化
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		setContentView(root);
		
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
	}
	
	/**
	 * 处理微信发出的向第三方应用请求app message
	 */
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest delivery rather than the intent that
		// first created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	/**
	 * 获取微信的处理结果
	 */
	public void onResp(BaseResp resp){
		
		// 5 为微信支付的返回类型
		if(resp.getType() == 5){
			// errCode 0 reports 0, -1 reports 1, and any other value reports -2.
			if(String.valueOf(resp.errCode).equals("0")){
				PayUtil.PayResult(0,PayUtil.getGoods(), PayUtil.getPrice());
			}else if(String.valueOf(resp.errCode).equals("-1")){
				PayUtil.PayResult(1,PayUtil.getGoods(), PayUtil.getPrice());
			}else{
				PayUtil.PayResult(-2,PayUtil.getGoods(), PayUtil.getPrice());
			}
		}
		finish();
	}

	/**
	 * 微信以外的应用向第三方app请求数据
	 */
	public void onReq(BaseReq req) {
	}
}
