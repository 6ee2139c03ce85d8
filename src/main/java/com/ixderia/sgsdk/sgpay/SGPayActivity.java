/*
 * Shows a payment screen for one game order and passes the chosen method, Alipay or WeChat, to
 * SoulPay. actionStart packs the order fields into the Intent and keeps the caller's PayCallBack
 * in a static field. onCreate reads the fields back, fills the views and registers a SoulPay
 * callback that forwards each result to that stored callback and then finishes the screen. Layouts
 * and view ids are found by name at runtime, so the host app's package must contain them. The
 * static fields are shared by all instances, and each new start or create replaces them.
 */
package com.ixderia.sgsdk.sgpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderia.sgsdk.sgtool.DeviceUtil;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.bean.SGInitAppKey;
import com.privivex.third.pay.SoulPay;
import com.privivex.third.util.PayCallBack;
import com.privivex.third.util.PayUtil;

public class SGPayActivity extends Activity implements View.OnClickListener{
    /**
     * Most recently created instance; the SoulPay result callbacks finish this one.
     */
    private static Activity _payActivity;
    /**
     * Set in initPay and passed to SoulPay.pay as the activity for both payment methods.
     */
    private static Activity _activity;
    /**
     * Replaced on each actionStart and checked for null before each result is forwarded.
     */
    static PayCallBack _payCallBack;
    /**
     * Static, so SoulPay logging is switched on only once per process, not once per screen.
     */
    private static boolean isInitPay = false;
    private String body;
    private String gameOrder;
    private String goods;
    private String serverName;
    private String userId;
    private String userName;
    private String limitPayType;//可支持的支付方式："alipay" 仅支付宝，"weixin" 仅微信，其他都支持
    /**
     * Read with a default of 0 when the Intent carries no price.
     */
    private double price;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    public static void actionStart(Context context,String userId, String serverName, String gameOrder,
                                   String goods, String body,double price, String limitPayType,PayCallBack payCallBack) {
        // Order data travels as Intent extras, while the callback, which is not put in the Intent,
        // goes into the static field.
        Intent intent = new Intent(context, SGPayActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("serverName",serverName);
        intent.putExtra("gameOrder", gameOrder);
        intent.putExtra("goods", goods);
        intent.putExtra("body", body);
        intent.putExtra("price",price);
        intent.putExtra("limitPayType", limitPayType);
        context.startActivity(intent);
        _payCallBack = payCallBack;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name instead of through an R constant, so it must exist in
        // the package returned by getPackageName().
        setContentView(getResources().getIdentifier("activity_sgpay_bluestyle",
                "layout", getPackageName()));
        _payActivity = this;

        Intent intent = getIntent();
        userId = intent.getStringExtra("userId");
        serverName = intent.getStringExtra("serverName");
        gameOrder = intent.getStringExtra("gameOrder");
        goods = intent.getStringExtra("goods");
        body = intent.getStringExtra("body");
        price = intent.getDoubleExtra("price", 0);
        limitPayType = intent.getStringExtra("limitPayType");

        ImageView sg_payclose = (ImageView) findViewById(getResources().getIdentifier(
                "sg_pay_close", "id", getPackageName()));

        TextView sg_gamename = (TextView) findViewById(
                getResources().getIdentifier("sg_game_name", "id", getPackageName()));

        TextView sg_gameaccount = (TextView) findViewById(
                getResources().getIdentifier("sg_game_account", "id", getPackageName()));

        TextView sg_gameid = (TextView) findViewById(
                getResources().getIdentifier("sg_game_id", "id", getPackageName()));

        TextView sg_gameprice = (TextView) findViewById(
                getResources().getIdentifier("sg_game_price", "id", getPackageName()));

        LinearLayout sg_game_account_ll = (LinearLayout) findViewById(
                getResources().getIdentifier("sg_game_account_ll", "id", getPackageName()));

        View sg_game_lineview = findViewById(
                getResources().getIdentifier("sg_game_lineview", "id", getPackageName()));

        // The game name shown is the host app's label.
        sg_gamename.setText(getApplicationName());

        if (!isInitPay) {
            SoulPay.setLogEnable(true);
            isInitPay = true;
        }

        RelativeLayout sg_aipay = (RelativeLayout) findViewById(
                getResources().getIdentifier("sg_aipay", "id", getPackageName()));

        RelativeLayout sg_weixin = (RelativeLayout) findViewById(
                getResources().getIdentifier("sg_weixin", "id", getPackageName()));

        // limitPayType "alipay" hides the WeChat row and "weixin" hides the Alipay row. With null
        // or any other value, both rows stay visible.
        if (limitPayType !=null && limitPayType.equals("alipay")) {
            sg_weixin.setVisibility(View.GONE);
        }
        if (limitPayType !=null && limitPayType.equals("weixin")) {
            sg_aipay.setVisibility(View.GONE);
        }

        sg_aipay.setOnClickListener(this);
        sg_weixin.setOnClickListener(this);
        sg_payclose.setOnClickListener(this);

        userName = SGFastLoginBean.getUsername();

        // With no logged-in name, the account row and its divider line are both hidden.
        if (userName == null || userName.length() == 0) {
            sg_game_account_ll.setVisibility(View.GONE);
            sg_game_lineview.setVisibility(View.GONE);
        } else {
            sg_game_account_ll.setVisibility(View.VISIBLE);
            sg_game_lineview.setVisibility(View.VISIBLE);
            sg_gameaccount.setText(userName);
        }

        sg_gameid.setText(goods);
        // Java's double formatting decides the text, so a price of 6 shows as "6.0元".
        sg_gameprice.setText(price + "元");

        // SoulPay is initialised on every create, so the result listener always finishes the
        // newest screen.
        initPay(SGPayActivity.this);

        PayUtil.setPayStatus(false);

    }

    /**
     * 调免签约支付sdk的初始化接口
     */
    private void initPay(Activity activity) {
        // Keeps this activity so wxpay and ailpay can pass it to SoulPay.pay later.
        _activity = activity;
        SoulPay.initPay(activity, SGInitAppKey.getAppkey(),
                new PayCallBack() {
                    @Override
                    public void PayOk(String goods, String price, String gameOrder, int result) {
                        // Each result is forwarded to the caller first, and then the screen is
                        // closed.
                        if (_payCallBack != null) _payCallBack.PayOk(goods, price, gameOrder, result);
                        _payActivity.finish();
                    }
                    @Override
                    public void PayFailed(String goods, String price, String gameOrder, int result) {
                        if (_payCallBack != null) _payCallBack.PayFailed(goods, price, gameOrder, result);
                        _payActivity.finish();
                    }
                    @Override
                    public void PayCancel(String goods, String price, String gameOrder, int result) {
                        if (_payCallBack != null) _payCallBack.PayCancel(goods, price, gameOrder, result);
                        _payActivity.finish();

                    }
                });
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Ids are compared with name lookups that use the same names as onCreate, because this
        // code has no generated id constants.
        if (viewId == getResources().getIdentifier("sg_aipay", "id", getPackageName())) {
            ailpay();

        } else if (viewId == getResources().getIdentifier("sg_weixin", "id", getPackageName())) {
            wxpay();

        } else if (viewId == getResources().getIdentifier("sg_pay_close", "id", getPackageName())) {
            // -2：支付取消
            PayUtil.PayResult(PayUtil.PAY_CANCEL, PayUtil.getGoods(), PayUtil.getPrice());
            // The close button reports a cancel with PayUtil's own goods and price, not this
            // screen's fields, and then closes.
            finish();

        }
    }

    private void wxpay() {
        // Times the SoulPay.pay call in milliseconds and prints the duration. The channel value
        // comes from DeviceUtil.
        System.out.println("微信支付");
        long startTime = System.currentTimeMillis();
        SoulPay.pay(_activity, userId, DeviceUtil.getChannel(getApplicationContext()), serverName, gameOrder, goods, body, price, SoulPay.WXPAY);
        long endTime = System.currentTimeMillis();
        System.out.println("微信支付调用时间->" + (endTime - startTime));
    }

    private void ailpay() {
        // Same as wxpay but with SoulPay.ALIPAY as the method.
        System.out.println("支付宝支付");
        long startTime = System.currentTimeMillis();
        SoulPay.pay(_activity, userId, DeviceUtil.getChannel(getApplicationContext()), serverName, gameOrder, goods, body, price, SoulPay.ALIPAY);
        long endTime = System.currentTimeMillis();
        System.out.println("支付宝支付调用时间->" + (endTime - startTime));
    }

    /**
     * 获取当前应用名
     **/
    public String getApplicationName() {
        // Resolves this package's ApplicationInfo and returns its label cast to String.
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key reports a cancel and returns true, which consumes the event, so the default
        // back handling does not run. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PayUtil.PayResult(PayUtil.PAY_CANCEL, PayUtil.getGoods(), PayUtil.getPrice());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
