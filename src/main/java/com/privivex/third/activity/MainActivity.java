/*
 * Demo screen that sets SoulPay up and starts a test payment from either of two buttons. onCreate
 * selects the debug URL set, sets the WeChat pay URL and registers a callback that toasts success,
 * failure or cancel. Only after initPay does it wire the buttons. Each button passes a fresh order
 * number from getOutTradeNo, a 0.01 yuan fee and the matching SoulPay method constant.
 */
package com.privivex.third.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixderia.slithersg.R;
import com.privivex.third.pay.SoulPay;
import com.privivex.third.util.PayCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("oncreate");
		setContentView(R.layout.main);
		// true selects the "stg" URL set in SGURLManager; false would select "prd".
		SoulPay.setDebug(true);
		SoulPay.setWXPAYurl("http://dev.paysrv.example/pay/wxPay.php");
		SoulPay.initPay(this, "YOUR_APP_ID", new PayCallBack() {

			@Override
			public void PayOk(String goods, String price,
					String gameOrder, int result) {
				Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void PayFailed(String goods, String price,
					String gameOrder, int result) {
				Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			public void PayCancel(String goods, String price,
					String gameOrder, int result) {
				Toast.makeText(MainActivity.this, "支付取消", Toast.LENGTH_SHORT)
						.show();
			}
		});
		SoulPay.setLogEnable(true);
		initUI();
	}

	private void initUI() {
		findViewById(R.id.wxpay).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				wxpay();
			}
		});

		findViewById(R.id.ailpay).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ailpay();
			}
		});
	}

	private void wxpay() {
		Toast.makeText(this, "wx click", Toast.LENGTH_SHORT).show();
		System.out.println("微信支付");
		long start = System.currentTimeMillis();
		// The timing around this call measures only how long pay takes to return.
		SoulPay.pay(this, "1100", "anzhi", "service_10", getOutTradeNo(),
				"测试商品", "测试body", 0.01d, SoulPay.WXPAY);
		System.out.println("微信支付调用时间->"+(System.currentTimeMillis()-start));
		System.out.println("====================>" + getOutTradeNo());
	}

	private void ailpay() {
		System.out.println("支付宝支付");
		long start = System.currentTimeMillis();
		SoulPay.pay(this, "1100", "anzhi", "service_10", getOutTradeNo(),
				"测试商品", "测试body", 0.01d, SoulPay.ALIPAY);
		System.out.println("====================>" + getOutTradeNo());
		System.out.println("支付宝支付调用时间->"+(System.currentTimeMillis()-start));

	}

	/**
	 * Joins the ten-character MMddHHmmss timestamp with a random int and keeps the first 15
	 * characters: "0312153045" plus "-84213771" gives "0312153045-8421", so a negative int puts
	 * its minus sign in the result.
	 */
	public String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}
}
