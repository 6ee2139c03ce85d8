/*
 * Runs an Alipay payment. pay shows a progress dialog, then on a background thread fetches a
 * signed order string from the game server, checks it, and hands it to the Alipay PayTask. The
 * PayTask result string is posted to mHandler, which maps its status to a code passed to
 * PayUtil.PayResult along with PayUtil's stored goods and price. Empty server replies, unusable
 * order strings and JSON errors report code 1 through payResult, which also dismisses the dialog.
 */
package com.privivex.third.pay.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.privivex.third.util.Constants;
import com.privivex.third.util.HttpUtil;
import com.privivex.third.util.PayUtil;
import com.privivex.third.util.SGLog;
import com.privivex.third.util.SGURLManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AilPay {
	Activity activity = null;
	private static final int 	   SDK_PAY_FLAG = 0;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs AilPay, so that
	 * thread must have one, and handleMessage runs there rather than on the payment worker thread.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			if(msg.what != SDK_PAY_FLAG){
				PayUtil.PayResult(1,PayUtil.getGoods(),PayUtil.getPrice());
				return;
			}
			PayResult payResult = new PayResult((String) msg.obj);
			String resultInfo = payResult.getResult();// 同步返回需要验证的信息
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
			if (TextUtils.equals(resultStatus, "9000")) {
				PayUtil.PayResult(0, PayUtil.getGoods(),PayUtil.getPrice());
			} else if (TextUtils.equals(resultStatus, "8000")) {
				PayUtil.PayResult(0, PayUtil.getGoods(),PayUtil.getPrice());
			} else if (TextUtils.equals(resultStatus, "6001")) {
				PayUtil.PayResult(-2, PayUtil.getGoods(),PayUtil.getPrice());
			} else {
				// 其他值就可以判断为支付失败
				PayUtil.PayResult(1, PayUtil.getGoods(),PayUtil.getPrice());
			}
		};
	};

	public AilPay(Activity acti) {
		this.activity = acti;
	}

	/**
	 * 调用支付接口
	 * @param gameOrder 游戏内订单号
	 * @param goods 商品名称
	 * @param body 描述
	 * @param price 金额
	 */
    public void pay(final String userId,final String gameOrder,final String goods,final String body,final String price) {
    	PayUtil.showDialogRunUI();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
		        try {
		        	//发送请求或者访问服务器
		        	String res = getOrderByHttp(Constants.ALIPAY,userId, gameOrder, goods, body, price);
		        	SGLog.i("alipay respon->", res);
		        	PayUtil.dissmissDialogRunUI();
		        	if(res == null || res.length() == 0){
		        		SGLog.i("alipay","getOrder fail");
		        		payResult(1, PayUtil.getGoods(), PayUtil.getPrice());
		        		return;
		        	}
		        	JSONObject jObj = new JSONObject(res);
		        	// orderInfo stays empty unless code is exactly 1 and a _token field exists,
		        	// and optInt yields 0 for a non-numeric code. For example,
		        	// {"code":1,"_token":"..."} passes the token on, while {"code":0} leaves it
		        	// empty, so checkPayInfo then rejects it.
		        	boolean getOrderBool = jObj.has("code") && jObj.optInt("code") == 1;
		        	String orderInfo = "";
		        	if(getOrderBool){
		        		if(jObj.has("_token")){
		            		orderInfo = jObj.getString("_token");
		            	}
		        	}
		        	
		        	if(!checkPayInfo(orderInfo)){
		        		payResult(1, PayUtil.getGoods(), PayUtil.getPrice());
		        		return;
		        	}
		        	
		            // 构造PayTask 对象
		            PayTask alipay = new PayTask(activity);
		            // 调用支付接口
		            String result = alipay.pay(orderInfo);
		            
		            // PayTask.pay blocks this worker until the Alipay flow ends, and its result
		            // string is posted to mHandler so the status is handled on the handler's
		            // thread.
		            Message msg = new Message();
		            msg.what = SDK_PAY_FLAG;
		            msg.obj = result;
		            mHandler.sendMessage(msg);
		        } catch (JSONException e) {
		        	payResult(1, PayUtil.getGoods(), PayUtil.getPrice());
		        	e.printStackTrace();
		        }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    
    /**
     * 通过http联网获取请求参数
     * @return
     */
    @SuppressLint("NewApi")
	private String getOrderByHttp(String payType,String userId,String gameOrder,String goods,String body,String price){
    	// Collects the order fields plus the app key, channel, server name and device IMEI, and
    	// sends them through HttpUtil.getRequest to the URL registered as ALIPAY_SERVICE. pay
    	// treats a null or empty reply as failure.
    	HashMap<String, String> getMap = new HashMap<String, String>();
    	getMap.put("attach", gameOrder);
    	getMap.put("subject", goods);
    	getMap.put("body", body);
    	getMap.put("price", price);
    	getMap.put("appkey", Constants.APPKEY);
    	getMap.put("userId", userId);
    	getMap.put("channel", PayUtil.channel);
    	getMap.put("serverName", PayUtil.serverName);
    	getMap.put("imei", DeviceUtil.getIMEI(activity));
    	
    	return HttpUtil.getRequest(getMap, SGURLManager.getURL("ALIPAY_SERVICE"));
    }
	
    /**
     * 执行支付返回
     * @param resultCode
     * @param goods
     * @param price
     */
    private void payResult(int resultCode,String goods,String price){
		PayUtil.dissmissDialogRunUI();
		PayUtil.PayResult(resultCode,goods, price);
    }
    
    /**
     * 判断支付参数是否正确
     * @param payInfo
     * @return
     */
    private boolean checkPayInfo(String payInfo){
    	// These are plain substring checks. The string passes only if it is non-empty and contains
    	// sign, notify_url, total_fee and body anywhere, so "body=x&total_fee=1" fails because it
    	// lacks sign and notify_url.
    	boolean isTrue = true;
    	if(payInfo == null || payInfo.length() == 0 ){
    		isTrue = false;
    	}else{
    		if(!payInfo.contains("sign")
    				|| !payInfo.contains("notify_url")
    				|| !payInfo.contains("total_fee")
    				|| !payInfo.contains("body")){
    			
    			isTrue = false;
    		}
    	}
    	return isTrue;
    }
}
