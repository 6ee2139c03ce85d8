package com.soul.sdk.common;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ixderia.analytics.utils.json.KJSONObject;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGStreamTools;
import com.soul.sdk.SGProxy;

import java.nio.charset.StandardCharsets;


/**
 * Server config of the host SDK: an "sdk" part (is_realname_auth, read by the account SDK) and a
 * "cp" part for the game (handed to SGProxy, which keeps it and calls the game's
 * CpServerConfigRequestCallback). Both are null until the server has answered.
 */
public class DataConfigLoader {

    /** GET with appkey, channel and version; reply {"code":2000,"data":{"sdk":{..},"cp":{..}}}. */
    public static final String SERVER_CONFIG_URL = "http://accounts.example/api.php?s=index/sConfig";

    private static final DataConfigLoader instance = new DataConfigLoader();

    /**
     * Set only on the main thread, so read it there too.
     */
    private KJSONObject sdkConfig;

    public static DataConfigLoader getInstance() {
        return instance;
    }

    private DataConfigLoader() {
    }

    /** Asks the server for the config on a background thread. */
    public void initServerConfigData(Context context) {
        final Context appContext = context.getApplicationContext();
        // String.valueOf turns a null appkey, channel or version into the text "null" rather than
        // failing.
        final String url = Uri.parse(SERVER_CONFIG_URL).buildUpon()
                .appendQueryParameter("appkey", String.valueOf(DeviceUtil.getAppKey(appContext)))
                .appendQueryParameter("channel", String.valueOf(DeviceUtil.getChannel(appContext)))
                .appendQueryParameter("version", String.valueOf(DeviceUtil.getVersionName(appContext)))
                .build().toString();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = get(url);
                KJSONObject reply = text == null ? null : KJSONObject.createJsonObject(text);
                // No reply or any code other than 2000 ends here silently. There is no retry, and
                // both parts keep their earlier values.
                final KJSONObject data = reply == null || reply.optInt("code") != 2000 ? null : reply.getJSONObject("data");
                if (data == null) {
                    return;
                }
                // The sdk part and the cp hand-off are applied together on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Each call of initServerConfigData makes a new request, and each answer
                        // replaces this part.
                        sdkConfig = data.getJSONObject("sdk");
                        SGProxy.getInstance().onCpServerConfig(data.getJSONObject("cp"));
                    }
                });
            }
        }).start();
    }

    public KJSONObject getSdkServerConfigJSON() {
        return sdkConfig;
    }

    private static String get(String url) {
        byte[] reply = SGStreamTools.request(url, null, null);
        return reply == null ? null : new String(reply, StandardCharsets.UTF_8);
    }
}
