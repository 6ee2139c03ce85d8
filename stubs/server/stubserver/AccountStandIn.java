/*
 * Stand-in for the account server (test scope): the api.php routes the account SDK calls, plus
 * the host SDK's server config. Accounts, tokens and SMS codes are kept in memory; every POST is
 * checked against its sig (MD5 of the other values in key order).
 */
package stubserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AccountStandIn {

    /** The key the SDK decrypts the sInit reply with. */
    private static final byte[] INIT_KEY = "YOUR_AES_KEY".getBytes(StandardCharsets.UTF_8);

    public static final class Account {
        public final String mid;
        public final String username;
        String pwdMd5;
        public final String imei;
        public String token = "";
        public String mobile = "";
        public boolean realname;
        public String idcard = "";

        Account(String mid, String username, String pwdMd5, String imei) {
            this.mid = mid;
            this.username = username;
            this.pwdMd5 = pwdMd5;
            this.imei = imei;
        }
    }

    /** The app key sInit accepts. */
    public volatile String appKey;
    /** The float ball's functions, sent as functiondata.config. */
    public volatile String floatConfig = "1234";
    /** Server config: the sdk part's is_realname_auth and the cp part. */
    public volatile int realNameAuth = 3;
    public final Map<String, Object> cpConfig = new ConcurrentHashMap<>();

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Role reports from game/sCallback, as "mid area gameid nickname vip". */
    public final List<String> roleReports = new CopyOnWriteArrayList<>();
    private final AtomicInteger nextMid = new AtomicInteger(10001);
    /** SMS codes "sent", keyed "phone type". */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final StandInServer server;

    public AccountStandIn(StandInServer server, String appKey) {
        this.server = server;
        this.appKey = appKey;
        server.routeBytes("index/sInit", this::init);
        server.route("index/isRegistered", signed(this::isRegistered));
        server.route("index/userReg", signed(this::register));
        server.route("index/getUser", signed(this::getUser));
        server.route("index/vLogin", signed(this::visitorLogin));
        server.route("index/sInitIcon", signed(b -> reply(2000, "ok").put("functiondata", new JSONObject().put("config", floatConfig))));
        server.route("game/sCallback", signed(this::roleReport));
        server.route("index/sConfig", r -> r.get("appkey").equals(this.appKey) ? serverConfig() : reply(4006, "应用不存在").toString());
        server.route("index/getSms", signed(this::sendSms));
        server.route("index/getRegSms", signed(this::sendSms));
        server.route("index/authSms", signed(b -> codeOk(b, b.optString("type")) ? reply(2000, "ok") : reply(4007, "验证码错误")));
        server.route("index/fPwd", signed(this::findPassword));
        server.route("index/uPwd", signed(this::changePassword));
        server.route("index/bMobile", signed(b -> bindMobile(b, true)));
        server.route("index/unbMobile", signed(b -> bindMobile(b, false)));
        server.route("index/bRealname", signed(this::realName));
        server.route("sns/index", signed(this::forumLogin));
        server.route("custom/index", "text/html; charset=utf-8", this::customerService);
    }

    /** An account made outside the app (as if registered earlier from the device imei). */
    public Account addAccount(String username, String password, String imei) {
        Account a = new Account(String.valueOf(nextMid.getAndIncrement()), username, md5(password), imei);
        accounts.put(username, a);
        return a;
    }

    private interface JsonHandler {
        JSONObject handle(JSONObject body) throws Exception;
    }

    private StandInServer.Handler signed(JsonHandler handler) {
        return r -> {
            JSONObject body = new JSONObject(r.body);
            return (sigOk(body) ? handler.handle(body) : reply(4002, "签名错误")).toString();
        };
    }

    private byte[] init(StandInServer.Request r) throws Exception {
        JSONObject body = new JSONObject(r.body);
        JSONObject reply;
        if (!sigOk(body)) {
            reply = reply(4002, "签名错误");
        } else if (!body.optString("appkey").equals(appKey)) {
            reply = reply(4006, "应用不存在");
        } else {
            reply = reply(2000, "ok")
                    .put("helpdata", new JSONObject().put("contact", "客服QQ " + Math.abs(appKey.hashCode() % 100000)))
                    .put("sns_url", server.baseUrl() + "/sns/")
                    .put("wx_pay_url", server.baseUrl() + "/pay/wxPay.php");
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(INIT_KEY, 16), "AES"));
        return cipher.doFinal(reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject isRegistered(JSONObject b) throws Exception {
        String imei = b.optString("imei");
        for (Account a : accounts.values()) {
            if (a.imei.equals(imei)) {
                return reply(2000, "ok");
            }
        }
        return reply(2001, "新设备");
    }

    private JSONObject register(JSONObject b) throws Exception {
        String username = b.optString("username");
        if (username.isEmpty() || accounts.containsKey(username)) {
            return reply(4003, "该账号已被注册");
        }
        Account a = new Account(String.valueOf(nextMid.getAndIncrement()), username, b.optString("pwd"), b.optString("imei"));
        accounts.put(username, a);
        return loggedIn(a);
    }

    private JSONObject getUser(JSONObject b) throws Exception {
        Account a = byNameOrMobile(b.optString("username"));
        if (a == null) {
            return reply(4004, "账号不存在");
        }
        if (!a.pwdMd5.equals(b.optString("pwd"))) {
            return reply(4001, "密码错误");
        }
        JSONObject reply = loggedIn(a);
        reply.getJSONObject("data").put("mobile", a.mobile).put("phone_status", !a.mobile.isEmpty())
                .put("realname_status", a.realname);
        return reply;
    }

    private JSONObject visitorLogin(JSONObject b) throws Exception {
        Account a = accounts.get(b.optString("username"));
        if (a != null && !a.pwdMd5.equals(b.optString("pwd"))) {
            return reply(4003, "该账号已被注册");
        }
        return a != null ? loggedIn(a) : register(b);
    }

    private JSONObject roleReport(JSONObject b) throws Exception {
        String mid = b.optString("mid");
        for (Account a : accounts.values()) {
            if (a.mid.equals(mid)) {
                roleReports.add(mid + " " + b.optString("area") + " " + b.optString("gameid") + " "
                        + b.optString("nickname") + " " + b.optString("vip"));
                return reply(2000, "ok");
            }
        }
        return reply(4005, "用户不存在");
    }

    /** The SMS code last "sent" to a phone for a type (4 register, 2 password, 0 bind, 1 unbind), or null. */
    public String sentCode(String mobile, String type) {
        return smsCodes.get(mobile + " " + type);
    }

    /** The account with this name, or else the one bound to this phone. */
    private Account byNameOrMobile(String name) {
        Account a = accounts.get(name);
        for (Account b : accounts.values()) {
            if (a == null && !name.isEmpty() && b.mobile.equals(name)) {
                a = b;
            }
        }
        return a;
    }

    private JSONObject sendSms(JSONObject b) throws Exception {
        String mobile = b.optString("mobile");
        String type = b.optString("type");
        Account owner = byNameOrMobile(mobile);
        if ("4".equals(type) && owner != null) {
            return reply(4003, "该手机号已注册");
        }
        if ("2".equals(type) && owner == null) {
            return reply(4004, "该手机号未绑定账号");
        }
        smsCodes.put(mobile + " " + type, String.format("%06d", random.nextInt(1000000)));
        return reply(2000, "ok");
    }

    private boolean codeOk(JSONObject b, String type) {
        String code = sentCode(b.optString("mobile"), type);
        return code != null && code.equals(b.optString("verify_code"));
    }

    private JSONObject findPassword(JSONObject b) throws Exception {
        Account a = byNameOrMobile(b.optString("username"));
        String mobile = b.optString("mobile");
        if (a == null || !(a.mobile.equals(mobile) || a.username.equals(mobile))) {
            return reply(4004, "该手机号未绑定账号");
        }
        if (!codeOk(b, "2")) {
            return reply(4007, "验证码错误");
        }
        smsCodes.remove(mobile + " 2");
        a.pwdMd5 = b.optString("pwd");
        return reply(2000, "ok");
    }

    private JSONObject changePassword(JSONObject b) throws Exception {
        Account a = accounts.get(b.optString("username"));
        if (a == null || !a.pwdMd5.equals(b.optString("pwd"))) {
            return reply(4001, "原密码错误");
        }
        a.pwdMd5 = b.optString("new_pwd");
        return reply(2000, "ok").put("data", new JSONObject().put("mid", a.mid));
    }

    private JSONObject bindMobile(JSONObject b, boolean bind) throws Exception {
        Account a = accounts.get(b.optString("username"));
        String mobile = b.optString("mobile");
        if (a == null || (bind ? !a.mobile.isEmpty() : !a.mobile.equals(mobile))) {
            return reply(4008, bind ? "已绑定手机" : "手机号与绑定的不一致");
        }
        if (!codeOk(b, bind ? "0" : "1")) {
            return reply(4007, "验证码错误");
        }
        smsCodes.remove(mobile + (bind ? " 0" : " 1"));
        a.mobile = bind ? mobile : "";
        return reply(2000, "ok").put("data", new JSONObject().put("mid", a.mid));
    }

    private JSONObject realName(JSONObject b) throws Exception {
        Account a = accounts.get(b.optString("username"));
        if (a == null) {
            return reply(4004, "账号不存在");
        }
        if (a.mobile.isEmpty() && !codeOk(b, "0")) {
            return reply(4007, "验证码错误");
        }
        if (b.optString("realname").isEmpty() || b.optString("idcard").length() != 18) {
            return reply(4009, "身份信息有误");
        }
        if (a.mobile.isEmpty()) {
            a.mobile = b.optString("mobile");
        }
        a.realname = true;
        a.idcard = b.optString("idcard");
        return reply(2000, "ok");
    }

    private JSONObject forumLogin(JSONObject b) throws Exception {
        Account a = accounts.get(b.optString("username"));
        if (a == null || !a.mid.equals(b.optString("mid")) || !a.pwdMd5.equals(b.optString("pwd"))) {
            return reply(4001, "论坛登录失败");
        }
        return reply(2000, "ok");
    }

    private String customerService(StandInServer.Request r) throws Exception {
        JSONObject b = new JSONObject(r.body);
        String who = "未登录";
        for (Account a : accounts.values()) {
            if (a.mid.equals(b.optString("mid"))) {
                who = "账号 " + a.username + "（" + a.mid + "）";
            }
        }
        return "<html><body><h1>联系客服</h1><p>" + (sigOk(b) ? who : "签名错误") + "</p></body></html>";
    }

    private String serverConfig() throws Exception {
        JSONObject data = new JSONObject()
                .put("sdk", new JSONObject().put("is_realname_auth", realNameAuth))
                .put("cp", new JSONObject(cpConfig));
        return reply(2000, "ok").put("data", data).toString();
    }

    private JSONObject loggedIn(Account a) throws Exception {
        a.token = UUID.randomUUID().toString().replace("-", "");
        return reply(2000, "ok").put("data", new JSONObject().put("mid", a.mid).put("token", a.token).put("username", a.username));
    }

    private static JSONObject reply(int code, String msg) throws Exception {
        return new JSONObject().put("code", code).put("codemsg", msg);
    }

    private static boolean sigOk(JSONObject body) {
        Map<String, String> sorted = new TreeMap<>();
        for (Iterator<String> it = body.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!k.equals("sig")) {
                sorted.put(k, body.optString(k));
            }
        }
        return md5(String.join("", sorted.values())).equals(body.optString("sig"));
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
