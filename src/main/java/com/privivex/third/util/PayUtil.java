/*
 * Runs one payment at a time through Alipay or WeChat and reports the outcome to a single
 * PayCallBack. initPay must run first: it stores the activity, builds both payment helpers and the
 * loading dialog. pay saves the order in static fields and sets isPaying, which blocks further pay
 * calls until callBack, an early exit in pay, or setPayStatus clears it. PayResult moves the
 * report onto the UI thread when an activity is known, and callBack maps the result code to one
 * listener method.
 */
package com.privivex.third.util;

import android.app.Activity;
import android.widget.Toast;

import com.soul.sdk.utils.SGDebug;
import com.privivex.third.customui.CustomLoadingDialog;
import com.privivex.third.pay.alipay.AilPay;
import com.privivex.third.pay.wx.WXPlay;

public class PayUtil {
	/**
	 * Only one listener is kept. A later setPayCallBack replaces it, and with null, callBack only
	 * logs.
	 */
	private static PayCallBack pcb;
	static Activity _activity;
	static CustomLoadingDialog customDialog;
	private static String _goods = "";
	private static String _price = "";

	/**
	 * callBack sends PAY_OK and PAY_CANCEL to their own methods. Every other code, including
	 * PAY_WAIT and PAY_TIMEOUT, goes to PayFailed.
	 */
	public final static int PAY_OK = 0;
	public final static int PAY_FAILED = 1;
	public final static int PAY_CANCEL = -2;
	public final static int PAY_WAIT = -1;
	public final static int PAY_TIMEOUT = -3;	
	public static String ALIPAY = "alipay"; // 支付宝支付
	public static String WXPAY = "wxpay";// 微信支付	 
	public static String channel = "unkow";
	public static String serverName = "unkow";	
	/**
	 * callBack passes this order to the listener, so it is whichever order the most recent pay
	 * call stored.
	 */
	static String gameOrder = "";
	private static boolean isPaying = false;

	static AilPay ailpay;
	static WXPlay wxpay;	

	public static void initPay(Activity activity, String appId) {		
		_activity = activity;		
		Constants.APPKEY=appId;
		ailpay = new AilPay(activity);
		wxpay = new WXPlay(activity);
		ResTool.init(activity.getApplicationContext());
		customDialog = new CustomLoadingDialog(activity, "");
		customDialog.show();
		customDialog.dismiss();
	}

	public static void setPayCallBack(PayCallBack payCallBack) {
		pcb = payCallBack;
	}

	/**
	 * 发起充值
	 * 
	 * @param activity
	 *            当前调用该接口的Activity
	 * @param userId
	 *            用户ID
	 * @param channel
	 *            渠道
	 * @param serverName
	 *            服务器名
	 * @param gameOrder
	 *            CP订单号
	 * @param goods
	 *            商品
	 * @param extra
	 *            附加信息
	 * @param amount
	 *            充值金额
	 * @param payWay
	 *            支付方式，ALIPAY 或 WXPAY
	 */

	public static void pay(Activity activity, String userId, String channel,
			String serverName, String gameOrder, String goods, String extra,
			double amount, String payWay) {

		// _activity is set only by initPay, so this rejects pay before init.
		if (_activity == null) {
			SGLog.e("payUtil", "init must be called before pay");
			return;
		}
		if (isPaying) {
			SGLog.e("payUtil", "支付订单处理中，请稍后支付...");	
			PayUtil.showDialog("支付订单处理中，请稍后支付...");
			return;
		}		
		// Set before dispatch. Each early exit below resets it, while a started payment leaves it
		// set until callBack runs.
		isPaying = true;
		PayUtil.channel = channel;
		PayUtil.serverName = serverName;
		PayUtil.gameOrder = gameOrder;

		_goods = goods;
		// Example: amount 6 becomes "6.0" and 0.1 becomes "0.1". This text goes to the helper and
		// is returned by getPrice.
		_price = String.valueOf(amount);
		// payWay must not be null, since equals is called on it. A value matching neither constant
		// is logged and dropped.
		if (payWay.equals(ALIPAY)) {
			ailpay.pay(userId, gameOrder, goods, extra, _price);
		} else if (payWay.equals(WXPAY)) {

			long t1 = System.currentTimeMillis();
			// If either check fails, no dialog is shown and no order is sent.
			if (!wxpay.msgApi.isWXAppInstalled() || !wxpay.msgApi.isWXAppSupportAPI()) {
				SGLog.e("payUtil", "您还没有安装微信，请选择其他支付渠道");	
				showToast(activity, "您还没有安装微信，请选择其他支付渠道");
				isPaying = false;
				return;
			}

			long t2 = System.currentTimeMillis();
			// Time taken by the install check, which appears only when SGLog.LOG is true.
			long temp = t2 - t1;
			SGLog.d("payUtil", temp + "");
			t1 = System.currentTimeMillis();

			showDialogRunUI();
			t2 = System.currentTimeMillis();

			wxpay.pay(userId, gameOrder, goods, extra, _price);

		} else {
			SGLog.d("payUtil", "Invalid pay");	
			isPaying = false;
		}
	}

	/**
	 * With a stored activity, the callback runs later on its UI thread. Otherwise it runs at once
	 * on the caller's thread.
	 */
	public static void PayResult(final int result, final String goods, final String money) {
		if (_activity != null) {
			SGDebug.print_i("**********_activity != null**************");
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					callBack(result,goods,money);
				}
			});
		} else {
			SGDebug.print_w("**********_activity == null**************");
			callBack(result,goods,money);
		}
	}

	private static void callBack(final int result, final String goods,
			final String money) {
		// Example: result 0 calls PayOk, -2 calls PayCancel, and 1 or -3 calls PayFailed.
		if (pcb != null && result == PAY_OK) {
			pcb.PayOk(goods, money, gameOrder, result);				
		} else if (pcb != null && result == PAY_CANCEL) {
			pcb.PayCancel(goods, money, gameOrder, result);	
		} else if (pcb != null) {
			pcb.PayFailed(goods, money, gameOrder, result);			
		} else {
			SGLog.w("Soulpay", "payCallBack is null !");
		}
		// Cleared whatever the result, so the next pay call is accepted.
		isPaying = false;
	}
	public static void setPayStatus(boolean isPaying) {
		PayUtil.isPaying = isPaying;
	}
	
	// 在UI上显示支付提示信息框
	public static void showDialogRunUI() {
		if (_activity != null) {
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showDialog("");
				}
			});
		}
	}

	public static void dissmissDialogRunUI() {
		if (_activity != null) {
			_activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					dissmissDialog();
				}
			});
		}
	}

	// 显示支付提示信息框
	public static void showDialog(String msg) {
		// Shows the dialog built by initPay as it is; msg does not change it, and a dialog already
		// showing is left alone.
		if (customDialog != null && !customDialog.isShowing()) {
			customDialog.show();
		}
	}

	// 隐藏支付提示信息框
	public static void dissmissDialog() {
		if (customDialog != null && customDialog.isShowing()) {
			customDialog.dismiss();
		}
	}

	public static String getGoods() {
		return _goods;
	}

	public static String getPrice() {
		return _price;
	}

	/**
	 * Posts the toast to the activity's UI thread so callers on any thread can use it. A null
	 * activity shows nothing.
	 */
	public static void showToast(final Activity activity, final String msg) {
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

}
