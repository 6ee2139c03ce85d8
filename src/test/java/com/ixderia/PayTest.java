package com.ixderia;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ixderia.analytics.utils.json.KJSONObject;
import com.ixderia.sgsdk.SGPayPlugin;
import com.ixderia.sgsdk.sgpay.SGPayActivity;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.LoginSupport;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.superbrain.LaunchActivity;
import com.naodong.game.lingyou64.R;
import com.privivex.third.pay.SoulPay;
import com.privivex.third.pay.wx.WXPayResult;
import com.privivex.third.util.PayCallBack;
import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.pay.IPayCallBack;
import com.soul.sdk.plugin.pay.PayParams;
import com.soul.sdk.plugin.pay.PayProxy;
import com.soul.sdk.plugin.user.UserProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.PayStandIn;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private PayStandIn pay;
    /**
     * CopyOnWriteArrayList lets callbacks append from any thread while awaitResults polls the
     * size.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final List<String> orders = new CopyOnWriteArrayList<>();

    /**
     * Records "code msg" for both outcomes, so the code (301, 302 or 303 in these tests) is what
     * tells success, failure and cancel apart.
     */
    private final IPayCallBack callBack = new IPayCallBack() {
        @Override
        public void onSuccess(int code, String msg, PayParams payParams) {
            results.add(code + " " + msg);
        }

        @Override
        public void onFail(int code, String msg, PayParams payParams) {
            results.add(code + " " + msg);
        }
    };

    /**
     * Records the outcome word and the game order the sheet reported, so tests can match each
     * result to its order.
     */
    private final PayCallBack sheetCallBack = new PayCallBack() {
        @Override
        public void PayOk(String goods, String price, String gameOrder, int result) {
            results.add("ok");
            orders.add(gameOrder);
        }

        @Override
        public void PayFailed(String goods, String price, String gameOrder, int result) {
            results.add("failed");
            orders.add(gameOrder);
        }

        @Override
        public void PayCancel(String goods, String price, String gameOrder, int result) {
            results.add("cancel");
            orders.add(gameOrder);
        }
    };

    @Before
    public void setUp() throws Exception {
        LoginSupport.startServers();
        pay = PayStandIn.install(AppSupport.server);
    }

    @After
    public void tearDown() {
        // The queued status is static, so it is cleared here to keep one test's unused status from
        // deciding another test's first payment.
        PayTask.setNextResultStatus(null);
        AppSupport.server.stop();
    }

    /**
     * Builds a PayParams for the plugin and bridge tests. nanoTime makes each app order id
     * distinct, so log lookups can tell calls apart. The limitPayType extra is set only when it is
     * given, and a null price is left for the bridge to fill.
     */
    static PayParams order(String productId, String price, String limitPayType) {
        PayParams p = new PayParams();
        p.setProductId(productId);
        p.setPrice(price);
        p.setAppOrderId("app" + System.nanoTime());
        p.setUserId("u1");
        p.setServerName("s1");
        p.setProductDesc("desc");
        if (limitPayType != null) {
            Bundle extra = new Bundle();
            extra.putString("limitPayType", limitPayType);
            p.setExtraInfo(extra);
        }
        return p;
    }

    /** The pay sheet the activity started, opened as the system opens it. */
    static SGPayActivity sheet(Activity from) {
        // Waits until the sheet intent has been started, then builds the activity from that intent
        // with full setup. getNextStartedActivity takes the intent off the queue, so each later
        // sheet needs a new start.
        AppSupport.idleUntil(() -> AppSupport.startedNext(from, SGPayActivity.class) != null);
        return Robolectric.buildActivity(SGPayActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** WeChat's answer, delivered to the entry the WeChat SDK calls. */
    static void wechatAnswers(Activity from, int errCode) {
        // Addressed by class name to the manifest's WXPayEntryActivity alias, but built as
        // WXPayResult, the alias's target (checked in wechatPaysThroughTheWeChatApp). The two
        // extras carry the response type 5 and the error code.
        Intent answer = new Intent().setClassName(from, from.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra("wx_resp_type", 5).putExtra("wx_resp_errcode", errCode);
        Robolectric.buildActivity(WXPayResult.class, answer).setup();
    }

    static void installWeChat(Activity a) {
        // Registers a package named com.tencent.mm with the shadow package manager so the app's
        // installed-WeChat check finds it.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(wechat);
    }

    private void awaitResults(int n) {
        AppSupport.idleUntil(() -> results.size() >= n);
    }

    private List<String> events(PayParams p) {
        // Events are keyed by the SDK order id; an empty list stands in until the server sees any,
        // so callers can poll contains and size without null checks.
        List<String> e = pay.orderEvents.get(p.getSdkOrderId());
        return e == null ? Collections.<String>emptyList() : e;
    }

    @Test
    public void paySheetShowsTheOrderAndLimitsThePayType() {
        LoginSupport.account.addAccount("player1", "secret1", LoginSupport.imei());
        LaunchActivity game = LoginSupport.startGame();
        // The account exists but nobody is logged in, so the account row is hidden; limiting to
        // "alipay" hides the WeChat button.
        SGSDKManager.showPayView("u1", "s1", "o1", "100钻石", "desc", 6.0, "alipay", sheetCallBack);
        SGPayActivity s = sheet(game);
        assertEquals("最强大脑", text(s, R.id.sg_game_name));
        assertEquals("100钻石", text(s, R.id.sg_game_id));
        assertEquals("6.0元", text(s, R.id.sg_game_price));
        assertEquals(View.GONE, s.findViewById(R.id.sg_game_account_ll).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.sg_weixin).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.sg_aipay).getVisibility());
        tap(s, R.id.sg_pay_close);
        awaitResults(1);
        // Closing the sheet reports cancel and finishes it.
        assertEquals("cancel", results.get(0));
        assertTrue(s.isFinishing());

        UserProxy.getInstance().login(game, new HashMap<String, String>());
        SGLoginActivity login = LoginSupport.nextLoginScreen();
        LoginSupport.login(login, "player1", "secret1");
        AppSupport.idleUntil(login::isFinishing);
        // After logging in as player1, the sheet shows the account name, and the "weixin" limit
        // hides Alipay instead.
        SGSDKManager.showPayView("u1", "s1", "o2", "100钻石", "desc", 6.0, "weixin", sheetCallBack);
        s = sheet(game);
        assertEquals("player1", text(s, R.id.sg_game_account));
        assertEquals(View.GONE, s.findViewById(R.id.sg_aipay).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.sg_weixin).getVisibility());
    }

    @Test
    public void alipayPaysTheOrderMadeOnTheServer() {
        LaunchActivity game = AppSupport.startGame();
        SGSDKManager.showPayView("u1", "s1", "o1", "100钻石", "desc", 6.0, null, sheetCallBack);
        tap(sheet(game), R.id.sg_aipay);
        awaitResults(1);
        // With no status queued, the first Alipay payment ends as failed, but the order request
        // has already reached the server.
        assertEquals("failed", results.get(0));
        StandInServer.Request r = AppSupport.server.requestsTo("/pay/aliPay.php").get(0);
        // attach carries the game order and appkey the app's key; the joined string checks seven
        // fields in one assertion.
        assertEquals("o1 100钻石 6.0 sg-app-key u1 ixderia s1", String.join(" ", r.get("attach"), r.get("subject"),
                r.get("price"), r.get("appkey"), r.get("userId"), r.get("channel"), r.get("serverName")));
        assertTrue(r.params.containsKey("imei"));

        PayTask.setNextResultStatus("9000");
        SGSDKManager.showPayView("u1", "s1", "o2", "100钻石", "desc", 6.0, null, sheetCallBack);
        tap(sheet(game), R.id.sg_aipay);
        awaitResults(2);
        assertEquals("ok", results.get(1));

        PayTask.setNextResultStatus("9000");
        // A price of 0 fails even with "9000" queued, and the key check below shows no server
        // order was made for o3.
        SGSDKManager.showPayView("u1", "s1", "o3", "100钻石", "desc", 0, null, sheetCallBack);
        tap(sheet(game), R.id.sg_aipay);
        awaitResults(3);
        assertEquals("failed", results.get(2));
        assertEquals(Arrays.asList("o1", "o2"), Arrays.asList(pay.orders.keySet().stream().sorted().toArray()));

        // Status "6001" ends as cancel.
        PayTask.setNextResultStatus("6001");
        SGSDKManager.showPayView("u1", "s1", "o4", "100钻石", "desc", 6.0, null, sheetCallBack);
        tap(sheet(game), R.id.sg_aipay);
        awaitResults(4);
        assertEquals("cancel", results.get(3));

        // A pay asked for while o5 is still being paid is turned away and leaves o5's order alone.
        SGSDKManager.showPayView("u1", "s1", "o5", "100钻石", "desc", 6.0, null, sheetCallBack);
        tap(sheet(game), R.id.sg_aipay);
        SoulPay.pay(game, "u1", "ixderia", "s2", "o6", "100钻石", "desc", 6.0, SoulPay.ALIPAY);
        // The fifth result recorded belongs to o5, and none is listed for o6.
        awaitResults(5);
        assertEquals(Arrays.asList("o1", "o2", "o3", "o4", "o5"), orders);
    }

    @Test
    public void wechatPaysThroughTheWeChatApp() throws Exception {
        LaunchActivity game = AppSupport.startGame();
        // The manifest alias WXPayEntryActivity must resolve to WXPayResult, the activity
        // wechatAnswers builds.
        assertEquals(WXPayResult.class.getName(), game.getPackageManager().getActivityInfo(
                new ComponentName(game, game.getPackageName() + ".wxapi.WXPayEntryActivity"), 0).targetActivity);
        // The WeChat pay URL is set some time after start, so the test waits for it before paying.
        AppSupport.idleUntil(() -> SoulPay.getWXPAYurl() != null);
        SGSDKManager.showPayView("u1", "s1", "w", "100钻石", "desc", 6.0, null, sheetCallBack);
        tap(sheet(game), R.id.sg_weixin);
        AppSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还没有安装微信，请选择其他支付渠道", ShadowToast.getTextOfLatestToast());
        // Without WeChat installed, the tap only toasts and sends no order to the server.
        assertTrue(AppSupport.server.requestsTo("/pay/wxPay.php").isEmpty());

        installWeChat(game);
        // Answers 0, -1 and -2 are expected to end as ok, failed and cancel in turn, as the final
        // list shows.
        int[] errCodes = {0, -1, -2};
        for (int i = 0; i < 3; i++) {
            SGSDKManager.showPayView("u1", "s1", "w" + i, "100钻石", "desc", 6.0, null, sheetCallBack);
            SGPayActivity s = sheet(game);
            tap(s, R.id.sg_weixin);
            // The sheet finishes once it hands off to WeChat, before the answer comes back.
            AppSupport.idleUntil(s::isFinishing);
            wechatAnswers(game, errCodes[i]);
            awaitResults(i + 1);
        }
        // Price 0 fails at once, with no WeChat answer, which is why results reach 4 here.
        SGSDKManager.showPayView("u1", "s1", "w3", "100钻石", "desc", 0, null, sheetCallBack);
        tap(sheet(game), R.id.sg_weixin);
        awaitResults(4);
        assertEquals(Arrays.asList("ok", "failed", "cancel", "failed"), results);
        StandInServer.Request r = AppSupport.server.requestsTo("/pay/wxPay.php").get(0);
        // mid carries the user id "u1" and packageName the game's own package.
        assertEquals("w0 6.0 sg-app-key u1 " + game.getPackageName(),
                String.join(" ", r.get("attach"), r.get("price"), r.get("appkey"), r.get("mid"), r.get("packageName")));
    }

    @Test
    public void sgPayPluginLogsTheOrderBeforeTheSheet() {
        LaunchActivity game = AppSupport.startGame();
        String[] taps = {"close", "alipay", "paid"};
        for (String t : taps) {
            PayParams p = order("1001", "600", null);
            new SGPayPlugin().pay(game, p, callBack);
            // Right after pay() no sheet has started yet, because the plugin waits for the
            // order-log reply before opening it.
            assertNull(AppSupport.startedNext(game, SGPayActivity.class));
            SGPayActivity s = sheet(game);
            List<StandInServer.Request> logs = AppSupport.server.requestsTo("/sdk/pay/order_log.php");
            StandInServer.Request log = logs.get(logs.size() - 1);
            assertEquals(p.getAppOrderId() + " 600 sg-app-key", log.get("app_order_id") + " " + log.get("amount") + " " + log.get("appKey"));
            // The amount 600 shows as "6.0元" (600 / 100).
            assertEquals("6.0元", text(s, R.id.sg_game_price));
            if (t.equals("paid")) {
                PayTask.setNextResultStatus("9000");
            }
            tap(s, t.equals("close") ? R.id.sg_pay_close : R.id.sg_aipay);
        }
        awaitResults(3);
        assertEquals(Arrays.asList("303 支付取消", "302 支付失败", "301 支付成功"), results);

        // A route returning null makes the order log fail, so the plugin reports "支付下单失败" and
        // opens no sheet.
        AppSupport.server.route("/sdk/pay/order_log.php", r -> null);
        new SGPayPlugin().pay(game, order("1001", "600", null), callBack);
        awaitResults(4);
        assertEquals("302 支付下单失败", results.get(3));
        assertNull(AppSupport.startedNext(game, SGPayActivity.class));
    }

    @Test
    public void bridgePluginFillsTheOrderAndReportsItsEvents() {
        LaunchActivity game = AppSupport.startGame();
        String[] taps = {"paid", "alipay", "close"};
        String[] expected = {"301 支付成功", "302 支付失败", "303 支付取消"};
        for (int i = 0; i < 3; i++) {
            // The price is left null; the bridge fills it from product 1001 (600, shown as 6.0元)
            // and sets the product name.
            PayParams p = order("1001", null, null);
            PayProxy.getInstance().pay(game, p, callBack);
            SGPayActivity s = sheet(game);
            assertEquals("600 100钻石 6.0元", p.getPrice() + " " + p.getProductName() + " " + text(s, R.id.sg_game_price));
            assertEquals(p.getSdkOrderId(), s.getIntent().getStringExtra("gameOrder"));
            // Event "0" reaches the server once the sheet is open; the second event follows the
            // result.
            AppSupport.idleUntil(() -> events(p).contains("0"));
            if (taps[i].equals("paid")) {
                PayTask.setNextResultStatus("9000");
            }
            tap(s, taps[i].equals("close") ? R.id.sg_pay_close : R.id.sg_aipay);
            awaitResults(i + 1);
            assertEquals(expected[i], results.get(i));
            // Status is i + 1, so success, failure and cancel report "1", "2" and "3".
            String status = String.valueOf(i + 1);
            AppSupport.idleUntil(() -> events(p).size() == 2);
            assertEquals(Arrays.asList("0", status), events(p));
        }
        boolean purchased = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            // At least one AppLog line must record a successful purchase of amount 6, which here
            // comes from the first, paid round.
            purchased |= item.msg.startsWith("purchase") && item.msg.contains("success=true amount=6");
        }
        assertTrue(purchased);
    }

    @Test
    public void onlineGamesPayOnlyAfterTheServerTookTheOrder() {
        KJSONObject params = SGProxy.getInstance().getSDKParamsJSON(RuntimeEnvironment.getApplication());
        // Turns on server-side delivery in the live SDK params object; finally turns it off again
        // for later tests.
        params.put("isServerNotifyDeliverGoods", true);
        try {
            LaunchActivity game = AppSupport.startGame();
            PayParams p = order("1001", null, null);
            PayProxy.getInstance().pay(game, p, callBack);
            assertNull(AppSupport.startedNext(game, SGPayActivity.class));
            sheet(game);
            // With this flag on, only the open event is reported after the sheet appears.
            assertEquals(Arrays.asList("0"), events(p));

            // Product 9999 is refused as an order, so no sheet is started.
            PayProxy.getInstance().pay(game, order("9999", null, null), callBack);
            awaitResults(1);
            assertEquals("302 支付下单失败", results.get(0));
            assertNull(AppSupport.startedNext(game, SGPayActivity.class));
        } finally {
            params.put("isServerNotifyDeliverGoods", false);
        }
    }

    @Test
    public void slitherLogsTheOrderWithItsServerFirst() {
        // Setting SG_APPKEY in the installed package's metadata moves order logging to the vendor
        // route.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("SG_APPKEY", "YOUR_APP_KEY");
        LaunchActivity game = AppSupport.startGame();
        PayParams p = order("1001", "600", null);
        PayProxy.getInstance().pay(game, p, callBack);
        assertNull(AppSupport.startedNext(game, SGPayActivity.class));
        SGPayActivity s = sheet(game);
        assertEquals(p.getAppOrderId(), AppSupport.server.requestsTo("/sdk/vendor/order_log.php").get(0).get("app_order_id"));
        // On this path the sheet's game order is the app order id, not an SDK order id.
        assertEquals(p.getAppOrderId(), s.getIntent().getStringExtra("gameOrder"));
    }
}
