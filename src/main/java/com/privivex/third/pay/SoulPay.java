package com.privivex.third.pay;

import android.app.Activity;
import android.widget.Toast;

import com.privivex.third.util.PayCallBack;
import com.privivex.third.util.PayUtil;
import com.privivex.third.util.SGLog;
import com.privivex.third.util.SGURLManager;

/**
 * Static facade that forwards calls to PayUtil. Its state is global for the whole process.
 */
public class SoulPay {
	
	public static String WXPAY="wxpay";
	
	public static String ALIPAY="alipay";
	
	private static String wxPayUrl;
	/**
	 * 初始化支付
	 */
	public static void initPay(Activity activity,String channelId,PayCallBack payCallBack){
		
		PayUtil.initPay(activity,channelId);
		PayUtil.setPayCallBack(payCallBack);
	}
	/**
	 * 调用支付
	 * @param gameid 游戏编号
	 * @param maClientid 上报参数，根据cp要求
	 * @param chargePoint 计费点，根据cp要求
	 * @param orderId 订单号
	 * @param productName 商品名
	 * @param fee 费用（元）
	 * @param payMeth SoulPay.WXPAY or SoulPay.ALIPAY
	 */
	public static void pay(Activity activity,String gameid,String maClientid,String chargePoint,String orderId,String productName,String gameName,double fee,String payMeth){
		PayUtil.pay(activity,gameid,maClientid,chargePoint,orderId,productName,gameName,fee,payMeth);
		
	}
	/**
	 * 支付结果回调处理
	 * @param orderId  订单号
	 * @param sign  校验签名
	 */
	public static void PayResult(int result,String orderId,String sign){
		PayUtil.PayResult(result,orderId,sign);
	}
	/**
	 * 设置SDK log启停
	 * @param responseisdebug true :开启log
	 */
	 public static void setLogEnable(boolean responseisdebug){
			// Switches SDK logging for the whole process.
			SGLog.LOG =responseisdebug;		
		}
	 
	 public static void showToast(final Activity activity,final String msg){
			// A null activity is ignored. The toast is posted to the UI thread, so this is
			// callable from any thread.
			if (activity!=null) {
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	 public static void setDebug(boolean debug){
		 // Selects the "stg" URL set when debug is true and "prd" otherwise.
		 SGURLManager.initURLMgr(debug?"stg":"prd");
	 }

	public static void setWXPAYurl(String url) {
		wxPayUrl=url;
		
	}

	public static String getWXPAYurl() {
		
		// Returns null until setWXPAYurl has been called.
		return wxPayUrl;
	}	
}
