/*
 * Checks the helpers that login and pay rely on: converting amounts from fen to yuan, reading
 * Alipay results, validating passwords and phone numbers, the HTTP senders' null answers on
 * failure, and cancelling requests by the Context that sent them. Three tests need no server. The
 * two network tests start their own StandInServer and stop it in finally, so a failed assertion
 * still frees it.
 */
package com.ixderia.sgsdk;

import android.content.Context;
import android.content.ContextWrapper;

import com.ixderia.AppSupport;
import com.ixderia.sgsdk.sgtool.SGLoginUtils;
import com.ixderia.sgsdk.sguser.httpmanager.SGJsonRequest;
import com.ixderia.sgsdk.sguser.httpmanager.SGRequestListener;
import com.ixderia.sgsdkproject.sgtool.AmountUtils;
import com.ixderia.sgsdkproject.sgtool.SGStreamTools;
import com.privivex.third.pay.alipay.PayResult;
import com.privivex.third.util.HttpUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules login and pay rest on, and the senders' failure answers. */
@RunWith(RobolectricTestRunner.class)
public class ToolRulesTest {

    @Test
    public void fenBecomesYuanAndBadAmountsThrowUnchecked() {
        // Amounts are given in fen: 600 becomes "6", 1 becomes "0.01" and 1250 becomes "12.5",
        // with trailing zeros dropped.
        assertEquals("6", AmountUtils.changeF2Y("600"));
        assertEquals("0.01", AmountUtils.changeF2Y("1"));
        assertEquals("12.5", AmountUtils.changeF2Y("1250"));
        try {
            // Non-numeric input throws the unchecked NumberFormatException instead of returning a
            // value.
            AmountUtils.changeF2Y("6元");
            throw new AssertionError("accepted a bad amount");
        } catch (NumberFormatException expected) {
            // ChannelSdk and SGSdkProxy catch this
        }
    }

    @Test
    public void alipayResultFieldsAreRead() {
        // Each field is read from between the braces after its key; a string with no such fields
        // gives an empty status.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=\"1\";total_fee=\"0.01\"}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("out_trade_no=\"1\";total_fee=\"0.01\"", paid.getResult());
        assertEquals("", new PayResult("garbage").getResultStatus());
    }

    @Test
    public void passwordAndPhoneChecksAnswerTheListener() {
        List<String> answers = new ArrayList<>();
        // Each failing check calls the listener with -1 and a message and returns false: an empty
        // password, a 5-character one (the length must be 6 to 20), and a ten-digit number
        // starting with 2. Passing checks add nothing to the list.
        assertFalse(SGLoginUtils.checkCompleteForPsw("", (c, m) -> answers.add(c + m)));
        assertFalse(SGLoginUtils.checkCompleteForPsw("12345", (c, m) -> answers.add(c + m)));
        assertTrue(SGLoginUtils.checkCompleteForPsw("123456", (c, m) -> answers.add(c + m)));
        assertFalse(SGLoginUtils.checkCompleteForPhone("2380000000", (c, m) -> answers.add(c + m)));
        assertTrue(SGLoginUtils.checkCompleteForPhone("13800000000", (c, m) -> answers.add(c + m)));
        assertEquals("[-1密码不能为空, -1密码长度应在6~20之间, -1请输入正确的手机号]", answers.toString());
        // A generated random password must pass the same password check.
        assertTrue(SGLoginUtils.checkCompleteForPsw(SGLoginUtils.CreateRandomPassword(), (c, m) -> answers.add(c + m)));
    }

    @Test
    public void sendersAnswerNullOnFailure() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            // Requests to an unrouted path, and to an empty URL, come back as null instead of
            // throwing.
            assertNull(SGStreamTools.SendRequest("http://accounts.example/api.php?s=index/none", "{}"));
            assertNull(HttpUtil.getRequest(new HashMap<String, String>(), "http://accounts.example/pay/none.php"));
            assertNull(HttpUtil.getRequest(new HashMap<String, String>(), ""));
            // The echo route replies with the two parameters, showing that getRequestDes sends
            // Chinese text and spaces so they arrive unchanged.
            server.route("/pay/echo.php", r -> r.get("price") + " " + r.get("goods"));
            HashMap<String, String> params = new HashMap<>();
            params.put("price", "0.01");
            params.put("goods", "金币 10");
            assertEquals("0.01 金币 10", HttpUtil.getRequestDes(params, "http://accounts.example/pay/echo.php"));
        } finally {
            server.stop();
        }
        // After the server stops, a request to a closed local port also answers null.
        assertNull(SGStreamTools.SendRequest("http://127.0.0.1:1/api.php", "{}"));
    }

    @Test
    public void stoppedRequestsAnswerNoOne() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            server.route("index/echo", r -> "{\"code\":2000}");
            String url = "http://accounts.example/api.php?s=index/echo";
            List<String> answers = new CopyOnWriteArrayList<>();
            // A separate ContextWrapper gives the first request its own Context, so stopping it
            // leaves the second request, sent with the application, running.
            Context leaving = new ContextWrapper(RuntimeEnvironment.getApplication());
            SGJsonRequest.sendPostRequest(answer(answers, "stopped"), leaving, url, new HashMap<String, String>());
            SGJsonRequest.stopRequest(leaving);
            SGJsonRequest.sendPostRequest(answer(answers, "kept"), RuntimeEnvironment.getApplication(), url, new HashMap<String, String>());
            AppSupport.idleUntil(() -> answers.contains("kept"));
            // Only "kept" is recorded: the stopped request called neither onSuccessRequest nor
            // onErrorRequest.
            assertEquals(Arrays.asList("kept"), answers);
        } finally {
            server.stop();
        }
    }

    /**
     * Records the name on success and the name plus the error text on failure, so one list shows
     * which request answered and how.
     */
    private static SGRequestListener answer(List<String> answers, String name) {
        return new SGRequestListener() {
            @Override
            public void onSuccessRequest(JSONObject jsonObject) {
                answers.add(name);
            }

            @Override
            public void onErrorRequest(String error) {
                answers.add(name + " " + error);
            }
        };
    }
}
