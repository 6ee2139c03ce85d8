/*
 * Bridges the proxy SDK's login, payment, exit and activity lifecycle calls to SGSDKManager, and
 * reports registration, login and purchase outcomes to AppLog through GameReportHelper. init must
 * run first: it stores the activity, builds VoPayParam from the SDK params, resolves the
 * order-event URL and registers this object as an activity listener, and pay and the lifecycle
 * callbacks read that state. All login flows report back through one callback factory, which
 * records the user id that is later stamped onto orders. Payment sends an order event, picks one
 * of three start paths by server delivery and Slither mode, then reports the outcome to the caller
 * and to the order-event server.
 */
package com.ixnora.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixnora.bridge.slither.Slither;
import com.ixnora.bridge.slither.SlitherPayTask;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.soul.sdk.SGProxy;
import com.soul.sdk.common.ActivityListenerAdapter;
import com.soul.sdk.game.order.IOrderCallback;
import com.soul.sdk.game.order.OrderEventMrg;
import com.soul.sdk.game.order.OrderEventUtils;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.user.IEventListener;
import com.soul.sdk.plugin.user.IExitListener;
import com.soul.sdk.plugin.user.UserInfos;
import com.soul.sdk.utils.SGDebug;
import com.ixderia.analytics.utils.json.KJSONObject;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;
import com.ixderia.sgsdk.sguser.interfaces.SGRegisterCallBack;
import com.ixderia.sgsdk.sguser.interfaces.SGSwitchLoginCallBack;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowManager;
import com.ixderia.sgsdkproject.sgtool.AmountUtils;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.privivex.third.util.PayCallBack;

import java.util.HashMap;
import java.util.Map;

public class ChannelSdk extends ActivityListenerAdapter {

	/**
	 * Eager singleton shared by UserPlugin and PayPlugin, so both operate on the same state.
	 */
	private static final ChannelSdk instance = new ChannelSdk();

	private Activity mActivity;

	private VoPayParam mVoPayParam;

	/**
	 * Read once in init; when true and not in Slither mode, payment waits until the order event is
	 * accepted.
	 */
	private boolean isServerNotifyDeliverGoods;
	private OrderEventMrg mOrderEventMrg;
	private String payEventUrl = "";
	private String urlNickname = "";

	/**
	 * Id of the last successful login, empty until then; pay passes it to packPayParams so each
	 * order carries the user.
	 */
	private String mSdkUserId = "";
	private String mSGLoginType = "";
	private boolean isSlither = false;
	/**
	 * True only when a switch-login dialog event arrived after the latest login or switchLogin
	 * call; it makes the login result carry isSwitchUserAccount.
	 */
	private boolean isLoginWithFloat = false;

	public static ChannelSdk getInstance() {
		return instance;
	}

	public void init(Activity activity, KJSONObject params) {
		mActivity = activity;
		// AppLog setup reads mActivity, so the assignment above must come first.
		initTouTiaoAppLog();

		SGProxy.getInstance().registerActivityListener(this);

		this.mVoPayParam = new VoPayParam(params);
		this.isServerNotifyDeliverGoods = SGProxy.getInstance().isServerNotifyDeliverGoods();
		this.urlNickname = mVoPayParam.getUrlNickname();
		// With no urlNickname in the params, the app key from DeviceUtil names the order URLs
		// instead.
		if (TextUtils.isEmpty(this.urlNickname)) {
			this.urlNickname = DeviceUtil.getAppKey(mActivity);
		}

		OrderEventUtils.setPayType("ixderia");
		// Computed once here and reused by pay for every order event, while the pay notify URL is
		// built per order from the same nickname.
		payEventUrl = OrderEventUtils.getOrderUrl(urlNickname);
		mOrderEventMrg = new OrderEventMrg(mActivity);

		SGSDKManager.init(mActivity, DeviceUtil.getAppKey(mActivity));
		setShowSwitchLoginDialogListener();

		mSGLoginType = DeviceUtil.getAppMetaData(mActivity, "SG_LOGIN_TYPE");
		isSlither = Slither.getInstance().isSliter(mActivity);
		SGProxy.getInstance().setEventListener(new IEventListener() {

			/**
			 * 切换帐号时调用回调
			 */
			@Override
			public void onShowSwitchLoginDialog() {
				SGDebug.print_d("onShowSwitchLoginDialog");
				isLoginWithFloat = true;
			}
		});

		SGSDKManager.setRegisterListener(new SGRegisterCallBack() {

			/**
			 * 注册成功
			 */
			@Override
			public void registerSuccess(String sguserId, String sgPassword) {
				SGDebug.print_d("registerSuccess,mid=" + sguserId);
				// Registration results reach AppLog with the method "mobile"; a failure sends
				// nothing else.
				GameReportHelper.onEventRegister("mobile", true);

			}

			@Override
			public void registerFail(int error, String msg) {

				GameReportHelper.onEventRegister("mobile", false);

			}

		});


	}

	private void initTouTiaoAppLog() {

		Context context = mActivity.getApplicationContext();

		String appId = DeviceUtil.getAppMetaData(context, "TOUTIAO_APPID");
		String channel = DeviceUtil.getChannel(context);
		String appName = DeviceUtil.getAppMetaData(context, "TOUTIAO_APPNAME");

		final InitConfig config = new InitConfig(appId, channel);
		config.setAppName(appName);
		config.setUriConfig(0);
		config.setEnablePlay(true);

        AppLog.setEnableLog(false);

		SGDebug.print_d("TouTiao: appId = " + appId + " ," + "channel = " + channel + ", appName = " + appName);

		AppLog.init(context, config);
	}

	/**
	 * Meta-data SG_LOGIN_TYPE picks the flow case-insensitively: "showFirst" shows the login view,
	 * "visitor" logs in as a visitor, and any other value, including none, falls back to the
	 * account-switch flow.
	 */
	public void login(final Activity activity, final Map<String, String> customParams) {
		isLoginWithFloat = false;
		if ("showFirst".equalsIgnoreCase(mSGLoginType)) {
			SGSDKManager.showLoginView(getSGLoginCallBack(customParams));
		} else if ("visitor".equalsIgnoreCase(mSGLoginType)) {
			SGSDKManager.visitorLogin(getSGLoginCallBack(customParams));
		} else {
			switchLogin(activity, customParams);
		}
	}

	/**
	 * All three login flows share this callback. On success it stores the user id, forwards the id
	 * with the password as the token to SGProxy, then tags AppLog with the id. On failure it only
	 * logs and reports; the proxy is not notified.
	 */
	private SGLoginCallBack getSGLoginCallBack(final Map<String, String> customParams) {
		return new SGLoginCallBack() {
			@Override
			public void loginSuccess(String sguserId, String sgPassword) {
				final UserInfos infos = new UserInfos();
				infos.setUserId(sguserId);
				mSdkUserId = sguserId;
				infos.setToken(sgPassword);

				Map<String, String> callbackParams = customParams;
				if (isLoginWithFloat) {
					// The caller's map is written to directly, or a new map is made when it was
					// null; for example, null customParams becomes {isSwitchUserAccount=true}.
					if (callbackParams == null) {
						callbackParams = new HashMap<String, String>();
					}
					callbackParams.put("isSwitchUserAccount", "true");
				}

				SGProxy.getInstance().notifyLoginSuccess(infos, callbackParams);
				GameReportHelper.onEventLogin("login", true);
				AppLog.setUserUniqueID(sguserId);
			}

			@Override
			public void loginFail(int error, String msg) {
				SGLog.w("****loginFail msg =" + msg);
				GameReportHelper.onEventLogin("login", false);
			}
		};
	}

	public void switchLogin(final Activity activity, final Map<String, String> customParams) {
		// Cleared before the switch so that only a dialog event arriving during this attempt marks
		// the result as a switch.
		isLoginWithFloat = false;
		SGDebug.d("****switchLogin****");
		SGSDKManager.switchAccount(getSGLoginCallBack(customParams));
	}

	private void setShowSwitchLoginDialogListener() {
		// A switch request from the SG side is handed to SGProxy as a show-switch-login-dialog
		// notification.
		SGSDKManager.switchLogin(new SGSwitchLoginCallBack() {
			@Override
			public void switchLogin() {
				// 通知悬浮球弹出切换帐号界面
				SGProxy.getInstance().notifyShowSwitchLoginDialog();
			}
		});
	}

	public void pay(Activity activity, final PayParams pPayParams, final IPayCallBack pPayCallBack) {

		String productId = pPayParams.getProductId();
		String price = pPayParams.getPrice();

		// 如果支付金额为 null 或者 0，从配置的 payData 中获得支付金额
		if (TextUtils.isEmpty(price) || "0".equals(price)) {
			// A product missing from payData yields "0", so the price stays "0". For example,
			// price "" for product p1 with payData {"p1":{"price":"600"}} becomes "600".
			price = mVoPayParam.getPayPrice(productId);
			pPayParams.setPrice(price);
		}

		String productName = pPayParams.getProductName();
		if (TextUtils.isEmpty(productName)) {
			productName = mVoPayParam.getPayProductName(productId);
			pPayParams.setProductName(productName);
		}

		// Price, name and notify URL are all settled before the params are packed and the event
		// map is built.
		pPayParams.setPayNotifyUrl(OrderEventUtils.getPayCallbackUrl(urlNickname));

		mOrderEventMrg.packPayParams(pPayParams, mSdkUserId);

		// The same map is reused for the later status events sent from payStart, so all of an
		// order's events share its fields.
		final Map<String, String> payEventParmsMap = mOrderEventMrg.packPayEventData(pPayParams);

		// Status "0" is sent for every order. Its callback acts only in server-delivery mode
		// without Slither: it starts payment on success and fails with 302 otherwise.
		mOrderEventMrg.sendPayEvent(payEventUrl, payEventParmsMap, "0", new IOrderCallback() {

			@Override
			public void onCallback(boolean isSuccess) {
				if (isServerNotifyDeliverGoods && !isSlither) {// 协议支付
					if (isSuccess) {
						SGDebug.d("isOnlineGame order succ , start pay");
						payStart(pPayParams, pPayCallBack, payEventParmsMap);
					} else {
						pPayCallBack.onFail(302, "支付下单失败", pPayParams);
					}
				}
			}
		});

		// 单机支付
		if (!isServerNotifyDeliverGoods && !isSlither) {
			// Without server delivery the pay view opens right away, without waiting for the order
			// event above.
			SGDebug.d("SingelGame , start pay");
			payStart(pPayParams, pPayCallBack, payEventParmsMap);
		}

		// Slither 渠道支付
		if (isSlither) {
			// 支付前先调用下单接口
			SGDebug.print_v("isSliter >>> pay");
			// In Slither mode the SlitherPayTask order request decides whether payment starts,
			// instead of the order event.
			SlitherPayTask.newInstance().doRequest(mActivity, pPayParams, new IOrderCallback() {

				@Override
				public void onCallback(boolean succ) {
					if (succ) {
						// 下单成功，进行支付
						payStart(pPayParams, pPayCallBack, payEventParmsMap);
					} else {
						// 下单失败
						pPayCallBack.onFail(302, "支付下单失败", pPayParams);
					}
				}
			});
		}
	}

	/**
	 * Opens the pay view and maps its three outcomes to the caller's callback (301 success, 302
	 * failure, 303 cancel) and to order-event statuses "1", "2" and "3".
	 */
	private void payStart(final PayParams pPayParams, final IPayCallBack pPayCallBack, final Map<String, String> payEventParmsMap) {
		String amount = pPayParams.getPrice(); // 单位为分
		double payPrice = 0;
		try {
			String price = AmountUtils.changeF2Y(amount);
			payPrice = Double.parseDouble(price);
		} catch (Exception e) {
			// A failed conversion leaves payPrice at 0, and the pay view is still shown.
			e.printStackTrace();
		}

		String orderId = pPayParams.getSdkOrderId();

		// Slither orders are keyed by the app's order id, all others by the SDK order id.
		if (isSlither) {
			orderId = pPayParams.getAppOrderId();
			SGDebug.print_v("isSliter orderId >>> " + orderId);
		}

		Bundle bundle = pPayParams.getExtraInfo();
		String payType = "";
		if (bundle != null) {
			// Bundle.getString returns null when the key is absent, so payType may be null rather
			// than empty.
			payType = bundle.getString("limitPayType");
		}
		SGSDKManager.showPayView(pPayParams.getUserId(), pPayParams.getServerName(), orderId, pPayParams.getProductName(), pPayParams.getProductDesc(), payPrice, payType, new PayCallBack() {

			// 支付成功的回调
			@Override
			public void PayOk(String goods, String price, String gameOrder, int result) {
				// With a null callback nothing is reported: no order event and no AppLog purchase.
				if (pPayCallBack != null) {
					pPayCallBack.onSuccess(301, "支付成功", pPayParams);
					mOrderEventMrg.sendPayEvent(payEventUrl, payEventParmsMap, "1", null);

					// The reported purchase amount falls back to 0 when the converted price is not
					// an integer string.
					int money = 0;
					try {
						money = Integer.parseInt(AmountUtils.changeF2Y(pPayParams.getPrice()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					GameReportHelper.onEventPurchase(null, pPayParams.getProductName(), pPayParams.getProductId(), 1,
							"ixderia", "¥", true, money);
				}
			}

			// 支付失败的回调
			@Override
			public void PayFailed(String goods, String price, String gameOrder, int result) {
				if (pPayCallBack != null) {
					pPayCallBack.onFail(302, "支付失败", pPayParams);
					mOrderEventMrg.sendPayEvent(payEventUrl, payEventParmsMap, "2", null);

					int money = 0;
					try {
						money = Integer.parseInt(AmountUtils.changeF2Y(pPayParams.getPrice()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					GameReportHelper.onEventPurchase(null, pPayParams.getProductName(), pPayParams.getProductId(), 1,
							"ixderia", "¥", false, money);
				}

			}

			// 支付取消的回调
			@Override
			public void PayCancel(String goods, String price, String gameOrder, int result) {
				if (pPayCallBack != null) {
					// Cancellation sends no AppLog purchase report, unlike success and failure.
					pPayCallBack.onFail(303, "支付取消", pPayParams);
					mOrderEventMrg.sendPayEvent(payEventUrl, payEventParmsMap, "3", null);
				}
			}
		});
	}

	@Override
	public void onPause() {
		// The float ball is removed whenever the activity pauses and is recreated on resume only
		// if a login has succeeded and its float config allows the ball.
		super.onPause();
		SGDebug.d(this, "onPause");
		// 把悬浮窗移除屏幕

		SGFloatBallWindowManager.removeFloatWindow(mActivity.getApplicationContext());
	}

	@Override
	public void onResume() {
		// This listener is registered in init after mActivity is set. The ball appears only when
		// both the login-success flag and the show-float flag are set.
		super.onResume();
		SGDebug.d(this, "onResume");
		// 创建悬浮窗并添加到屏幕
		if (SGFastLoginBean.getIsLoginSuccess() && SGFastLoginBean.getIsShowFloatWindow()) {
			SGDebug.v(this, "createFloatWindow");
			SGFloatBallWindowManager.createFloatWindow(mActivity.getApplicationContext());
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		SGDebug.d(this, "onDestroy");
		// Clearing the login flag stops a later onResume from recreating the float ball until the
		// flag is set again.
		SGFastLoginBean.setIsLoginSuccess(false);
	}

	/**
	 * Shows no confirmation: the listener is told to exit at once with the given extras, and a
	 * null listener is skipped.
	 */
	public void exit(Activity activity, Map<String, String> extraInfo, IExitListener callback) {
		SGDebug.d(this, "exit");
		if (callback != null) {
			callback.onExit(extraInfo);
		}
	}

}
