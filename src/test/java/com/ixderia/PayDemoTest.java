package com.ixderia;

import com.alipay.sdk.app.PayTask;
import com.ixderia.slithersg.R;
import com.privivex.third.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.PayStandIn;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;

/** The pay SDK's demo screen (it switches the pay SDK to its test URLs, so it runs in its own JVM). */
@RunWith(RobolectricTestRunner.class)
public class PayDemoTest {

    /**
     * Polls until the latest toast equals the expected text; text.equals(...) treats a missing
     * toast (null) as not yet shown.
     */
    private static void awaitToast(String text) {
        AppSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void demoButtonsStartPaymentsAndToastTheResult() throws Exception {
        StandInServer server = StandInServer.start();
        PayStandIn.install(server);
        try {
            MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
            demo.findViewById(R.id.ailpay).performClick();
            // No result status is queued yet, so the first Alipay payment is expected to end in
            // the failure toast.
            awaitToast("支付失败");
            PayTask.setNextResultStatus("9000");
            demo.findViewById(R.id.ailpay).performClick();
            awaitToast("支付成功");
            // Index 1 is the second order request, the one made for the successful payment.
            assertEquals("YOUR_APP_ID 0.01", server.requestsTo("/pay/aliPay.php").get(1).get("appkey") + " "
                    + server.requestsTo("/pay/aliPay.php").get(1).get("price"));

            demo.findViewById(R.id.wxpay).performClick();
            awaitToast("您还没有安装微信，请选择其他支付渠道");
            PayTest.installWeChat(demo);
            demo.findViewById(R.id.wxpay).performClick();
            // Once WeChat is installed, the tap hands off and the demo activity finishes; the
            // answer is only delivered after that.
            AppSupport.idleUntil(demo::isFinishing);
            PayTest.wechatAnswers(demo, -2);
            awaitToast("支付取消");
            // The earlier tap without WeChat sent no order, so one request is all there should be.
            assertEquals(1, server.requestsTo("/pay/wxPay.php").size());
        } finally {
            server.stop();
        }
    }
}
