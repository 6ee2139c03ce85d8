/*
 * Stand-in for the pay and order servers (test scope): the Alipay and WeChat order endpoints of
 * the pay SDK, the order logs of the SG pay plugin and of Slither, and the host SDK's order events.
 * Orders and their event statuses are kept in memory.
 */
package stubserver;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class PayStandIn {
    /** The order-event route ("s=" value of the host SDK's order-event URL). */
    public static final String ORDER_EVENT = "order/event";

    /** Orders made by aliPay.php and wxPay.php: game order (attach) to the pay order number. */
    public final Map<String, String> orders = new ConcurrentHashMap<>();
    /** Statuses reported per SDK order id, oldest first. */
    public final Map<String, List<String>> orderEvents = new ConcurrentHashMap<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    private final String baseUrl;

    private PayStandIn(StandInServer server) {
        baseUrl = server.baseUrl();
        server.route("/pay/aliPay.php", this::aliPay);
        server.route("/pay/wxPay.php", this::wxPay);
        server.route("/sdk/pay/order_log.php", this::orderLog);
        server.route("/sdk/vendor/order_log.php", this::orderLog);
        server.route(ORDER_EVENT, this::orderEvent);
    }

    public static PayStandIn install(StandInServer server) {
        return new PayStandIn(server);
    }

    /** An order needs a game order, an app key and a positive price in yuan. */
    private String refusal(StandInServer.Request r) {
        double yuan;
        try {
            yuan = Double.parseDouble(r.get("price"));
        } catch (NumberFormatException e) {
            yuan = 0;
        }
        if (r.get("attach").isEmpty() || r.get("appkey").isEmpty() || !(yuan > 0)) {
            return "attach, appkey and a positive price are required";
        }
        return null;
    }

    private String aliPay(StandInServer.Request r) throws Exception {
        String refused = refusal(r);
        if (refused != null) {
            return new JSONObject().put("code", 0).put("msg", refused).toString();
        }
        String tradeNo = "A" + nextOrder.getAndIncrement();
        orders.put(r.get("attach"), tradeNo);
        String info = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + r.get("subject") + "\"&body=\"" + r.get("body")
                + "\"&total_fee=\"" + r.get("price") + "\"&notify_url=\"" + baseUrl + "/pay/aliNotify.php\"";
        String token = info + "&sign=\"" + md5(info) + "\"&sign_type=\"MD5\"";
        return new JSONObject().put("code", 1).put("_token", token).toString();
    }

    private String wxPay(StandInServer.Request r) throws Exception {
        String refused = refusal(r);
        if (refused != null) {
            return new JSONObject().put("code", "0").put("msg", refused).toString();
        }
        String prepayId = "wx" + nextOrder.getAndIncrement();
        orders.put(r.get("attach"), prepayId);
        String appId = "wx" + md5(r.get("packageName")).substring(0, 16);
        String mchId = String.valueOf(Math.abs(r.get("appkey").hashCode()));
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + mchId
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp).toUpperCase();
        return new JSONObject().put("code", "1").put("mch_id", mchId).put("attach", r.get("attach"))
                .put("notify_url", baseUrl + "/pay/wxNotify.php").put("appid", appId).put("prepay_id", prepayId)
                .put("sign", sign).put("noncestr", nonce).put("timestamp", timestamp).toString();
    }

    private String orderLog(StandInServer.Request r) throws Exception {
        boolean ok = !r.get("app_order_id").isEmpty() && !r.get("appKey").isEmpty();
        return new JSONObject().put("code", ok ? 0 : 1).put("app_order_id", r.get("app_order_id")).toString();
    }

    /** Records the status; an order without a positive price in fen is refused with an error status. */
    private String orderEvent(StandInServer.Request r) throws Exception {
        if (!r.get("price").matches("[1-9][0-9]*")) {
            throw new IllegalArgumentException("no price for product " + r.get("product_id"));
        }
        orderEvents.computeIfAbsent(r.get("sdk_order_id"), k -> new CopyOnWriteArrayList<>()).add(r.get("status"));
        return new JSONObject().put("code", 2000).put("codemsg", "ok")
                .put("data", new JSONObject().put("sdk_order_id", r.get("sdk_order_id")).put("status", r.get("status"))).toString();
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
