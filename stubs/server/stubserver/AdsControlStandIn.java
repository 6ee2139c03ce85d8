/*
 * Stand-in for the ads control server (test scope): answers the ads config request from
 * ads_config.json beside this file. A test may change config before the app asks.
 */
package stubserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class AdsControlStandIn {
    public final JSONObject config;

    private AdsControlStandIn() throws Exception {
        config = new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs/server/stubserver/ads_config.json")), StandardCharsets.UTF_8));
    }

    public static AdsControlStandIn install(StandInServer server) throws Exception {
        final AdsControlStandIn standIn = new AdsControlStandIn();
        server.route("/index/g3config", request -> standIn.reply(request));
        return standIn;
    }

    private String reply(StandInServer.Request request) throws Exception {
        JSONObject reply = new JSONObject();
        if (request.get("appkey").isEmpty() || request.get("package").isEmpty()) {
            return reply.put("code", 1).put("msg", "appkey and package are required").toString();
        }
        JSONObject data = new JSONObject(config.toString());
        data.put("channel", request.get("channel"));
        return reply.put("code", 0).put("data", data).toString();
    }
}
