/*
 * Bridges the host framework's SGProxy to SGSDKManager through one shared singleton. init must run
 * first: it keeps the activity later used by onPause, registers this object for activity lifecycle
 * callbacks, starts the manager with the app key and installs the switch-login listener. Login
 * results become SGProxy notifications, and a payment goes through an order-log GET request before
 * the pay view opens. The static SGFastLoginBean login flag, cleared on switch login and on
 * destroy, decides whether onResume shows the float ball.
 */
package com.ixderia.sgsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.VolleyError;
import com.soul.sdk.SGProxy;
import com.soul.sdk.common.ActivityListenerAdapter;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.user.UserExtraData;
import com.soul.sdk.plugin.user.UserInfos;
import com.ixderia.sgsdk.sgapp.SGAppUtils;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;
import com.ixderia.sgsdk.sguser.interfaces.SGRegisterCallBack;
import com.ixderia.sgsdk.sguser.interfaces.SGSwitchLoginCallBack;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowManager;
import com.ixderia.sgsdkproject.sgtool.AmountUtils;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGLog;
import com.ixderia.sgsdkproject.sgtool.net.IStringHttpListener;
import com.ixderia.sgsdkproject.sgtool.net.VolleyRequest;
import com.privivex.third.util.PayCallBack;

import java.util.HashMap;
import java.util.Map;

public class SGSdkProxy extends ActivityListenerAdapter {

	/**
	 * Created eagerly at class load, so every caller of getInstance shares this one instance and
	 * its mActivity.
	 */
	private static SGSdkProxy mSgSdkProxy = new SGSdkProxy();

	public static SGSdkProxy getInstance() {
		return mSgSdkProxy;
	}

	private SGSdkProxy() {
	}

    private static final String URL_PAY_ORDER = "https://uc.sdk-vendor.example/sdk/pay/order_log.php";
    private static final String URL_PAY_ORDER_QP = "https://uc.sdk-vendor-qp.example/sdk/pay/order_log.php";
	/**
	 * Set only by init; onPause dereferences it, so init must have run before the first pause.
	 */
	private Activity mActivity;

	public void init(Activity activity) {
		this.mActivity = activity;
		SGProxy.getInstance().registerActivityListener(this);
		SGSDKManager.init(activity, DeviceUtil.getAppKey(activity));
		setShowSwitchLoginDialogListener();
	}

	/**
	 * The QP flag from SGProxy picks which of the two order-log endpoints pay calls.
	 */
	private String getUrlPayOrder() {
        boolean isQP = SGProxy.getInstance().isQP();
        return isQP ? URL_PAY_ORDER_QP : URL_PAY_ORDER;
    }

	/**
	 * The login view reports back asynchronously; success wraps userId and token in UserInfos, and
	 * any failure is passed on with code 202 and the SDK's message, whatever code the SDK gave.
	 * customParams is handed back unchanged either way.
	 */
	public void login(Activity activity, final Map<String, String> customParams) {
		SGSDKManager.showLoginView(new SGLoginCallBack() {
			@Override
			public void loginSuccess(String userId, String token) {
				UserInfos userInfos = new UserInfos();
				userInfos.setUserId(userId);
				userInfos.setToken(token);
				SGProxy.getInstance().notifyLoginSuccess(userInfos, customParams);
			}

			@Override
			public void loginFail(int code, String err) {
				SGLog.w("****loginFail msg =" + err);
				SGProxy.getInstance().notifyLoginFail(202, err, customParams);
			}
		});
	}

	/**
	 * Marks a switch login in the user_info preferences and clears the login flag before opening
	 * the login screen with the manager's shared callbacks, so onResume shows no float ball until
	 * a new login succeeds.
	 */
	public void switchLogin(Activity activity) {
		SharedPreferences preferences = SGAppUtils.getAppContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("is_switch_login", true);
		SGFastLoginBean.setIsLoginSuccess(false);
		// commit writes synchronously, so the flag is stored before the login activity is
		// launched.
		editor.commit();
		SGLoginActivity.actionStart(activity, false, SGSDKManager.loginCallBacks);
	}

	public void submitExtraData(UserExtraData userExtraData) {
		SGLog.d("****submitExtraData******");
		String zoneName = userExtraData.getZoneName();
		String roleId = userExtraData.getRoleId();
		String roleName = userExtraData.getRoleName();
		// Concatenating with an empty string turns the VIP level into text, matching the other
		// three report values.
		String vipLevel = userExtraData.getVipLevel() + "";
		SGSDKManager.upReportData(zoneName, roleId, roleName, vipLevel);
	}

	/**
	 * Sends the order details plus app key, version, IMEI, channel and pay type as a GET to the
	 * order-log endpoint; the response body is only logged, and any successful response, whatever
	 * its content, continues to payStart.
	 */
	public void pay(final Activity activity, final PayParams payParams, final IPayCallBack payCallBack) {
        // 订单日志接口参数
        Map<String, String> map = new HashMap<>();
        map.put("app_order_id", payParams.getAppOrderId());
        map.put("product_id", payParams.getProductId());
        map.put("amount", payParams.getPrice());
        map.put("app_user_id", payParams.getUserId());
        map.put("ext", payParams.getAppExtension());

		map.put("appKey", DeviceUtil.getAppKey(activity));
		map.put("appVersion", DeviceUtil.getVersionName(activity));
		map.put("imei", DeviceUtil.getIMEI(activity));
		map.put("channel", DeviceUtil.getUmengChannel(activity));
		map.put("payType", payParams.getPayType());

        IStringHttpListener listener = new IStringHttpListener() {
			@Override
			public void onResponse(String response) {
				SGLog.i("pay order：" + response);
				payStart(payParams, payCallBack);
			}

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				SGLog.w("pay error：" + volleyError.toString());
				// A null callback is allowed; the failure is then only logged.
				if (payCallBack != null) {
					payCallBack.onFail(302, "支付下单失败", payParams);
				}
			}
		};
        // Payment UI opens only after the order log request succeeds; on an error the caller is
        // told the order failed.
        VolleyRequest.sendGetStringRequest(activity, getUrlPayOrder(), map, listener);
	}

	/**
	 * The price string is converted with AmountUtils.changeF2Y and then parsed; if either step
	 * throws, the pay view still opens with a price of 0.0. limitPayType is read only when extra
	 * info exists, otherwise an empty string is passed.
	 */
	private void payStart(final PayParams payParams, final IPayCallBack payCallBack) {
		double price;
		try {
			price = Double.parseDouble(AmountUtils.changeF2Y(payParams.getPrice()));
		} catch (Exception e) {
			e.printStackTrace();
			price = 0.0;
		}
		String paytype = "";
		if (payParams.getExtraInfo() != null) {
			paytype = payParams.getExtraInfo().getString("limitPayType");
		}
		SGSDKManager.showPayView(payParams.getUserId(), payParams.getServerName(), payParams.getAppOrderId(), payParams.getProductName(), payParams.getProductDesc(), price, paytype,
				new PayCallBack() {

					// Each SDK outcome maps to one caller callback, success 301, failure 302 and
					// cancel 303, all echoing the original payParams; the SDK's own goods, price
					// and order values are ignored.
					@Override
					public void PayOk(String goods, String price, String gameOrder, int result) {
						if (payCallBack != null) {
							payCallBack.onSuccess(301, "支付成功", payParams);
						}
					}

					@Override
					public void PayFailed(String goods, String price, String gameOrder, int result) {
						if (payCallBack != null) {
							payCallBack.onFail(302, "支付失败", payParams);
						}
					}

					@Override
					public void PayCancel(String goods, String price, String gameOrder, int result) {
						if (payCallBack != null) {
							payCallBack.onFail(303, "支付取消", payParams);
						}
					}
				});
	}

	/**
	 * When the SDK asks for a switch-login dialog, the request is forwarded to SGProxy as a
	 * show-switch-login notification.
	 */
	private void setShowSwitchLoginDialogListener() {
		SGSDKManager.switchLogin(new SGSwitchLoginCallBack() {
			@Override
			public void switchLogin() {
				SGProxy.getInstance().notifyShowSwitchLoginDialog();
			}
		});
	}



	public void setRegisterListener(SGRegisterCallBack registerCallBack) {
		SGSDKManager.setRegisterListener(registerCallBack);
	}

	@Override
	public void onResume() {
		SGLog.d(this, "****onResume******");
		// The float ball is created on the application context only when a login has succeeded and
		// showing it is enabled.
		if (SGFastLoginBean.getIsLoginSuccess() && SGFastLoginBean.getIsShowFloatWindow()) {
			SGFloatBallWindowManager.createFloatWindow(SGAppUtils.getAppContext().getApplicationContext());
		}
	}

	@Override
	public void onPause() {
		SGLog.d(this, "****onPause******");
		// Removes the float ball on each pause; the next onResume recreates it if both flags still
		// allow.
		SGFloatBallWindowManager.removeFloatWindow(mActivity.getApplicationContext());
	}

	@Override
	public void onDestroy() {
		SGLog.d(this, "****onDestroy******");
		// Clearing the flag keeps onResume from showing the float ball until a login succeeds
		// again.
		SGFastLoginBean.setIsLoginSuccess(false);
	}

}
