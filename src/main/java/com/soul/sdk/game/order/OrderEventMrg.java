package com.soul.sdk.game.order;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.sgsdkproject.sgtool.SGStreamTools;
import com.soul.sdk.plugin.pay.PayParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Builds the SDK order for a payment and reports its events ("0" created, "1" paid, "2" failed,
 * "3" cancelled) to the order server.
 */
public class OrderEventMrg {

    private final Activity mActivity;
    /**
     * Empty until packPayParams runs, and sent as is in the event data.
     */
    private String mSdkUserId = "";

    public OrderEventMrg(Activity activity) {
        mActivity = activity;
    }

    /** Keeps the SG user id for the events and gives the order a new SDK order id. */
    public void packPayParams(PayParams payParams, String sdkUserId) {
        mSdkUserId = sdkUserId == null ? "" : sdkUserId;
        // Fourteen digits of local time plus a zero-padded random number from 0 to 999999, always
        // 20 digits.
        String time = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        // %06d pads, so 42 becomes "000042".
        payParams.setSdkOrderId(time + String.format(Locale.US, "%06d", new Random().nextInt(1000000)));
    }

    public Map<String, String> packPayEventData(PayParams p) {
        // A HashMap, so the key order is not fixed. Null getters stay null here; sendPayEvent
        // sends them as "".
        Map<String, String> map = new HashMap<String, String>();
        map.put("sdk_order_id", p.getSdkOrderId());
        map.put("app_order_id", p.getAppOrderId());
        map.put("product_id", p.getProductId());
        map.put("product_name", p.getProductName());
        map.put("product_desc", p.getProductDesc());
        map.put("price", p.getPrice());
        map.put("user_id", p.getUserId());
        map.put("sdk_user_id", mSdkUserId);
        map.put("server_name", p.getServerName());
        map.put("notify_url", p.getPayNotifyUrl());
        map.put("pay_type", OrderEventUtils.getPayType());
        map.put("appkey", DeviceUtil.getAppKey(mActivity));
        map.put("channel", DeviceUtil.getChannel(mActivity));
        map.put("version", DeviceUtil.getVersionName(mActivity));
        return map;
    }

    /**
     * POSTs the params plus the status as a form on a background thread; the callback (may be
     * null) hears true for a 2xx reply and false otherwise, on the main thread.
     */
    public void sendPayEvent(final String url, Map<String, String> params, String status, final IOrderCallback callback) {
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values go as empty fields.
            form.appendQueryParameter(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        // Appended after params, so a "status" key already in params would be sent twice.
        form.appendQueryParameter("status", status);
        // getEncodedQuery gives the percent-encoded "k=v&k=v" body that the form content type
        // below expects.
        final String body = form.build().getEncodedQuery();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each event gets its own thread, since the network call must stay off the main
                // thread.
                final boolean ok = post(url, body);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCallback(ok);
                        }
                    });
                }
            }
        }).start();
    }

    private static boolean post(String url, String body) {
        // Any 2xx reply counts as success, whatever its body says.
        return SGStreamTools.request(url, "application/x-www-form-urlencoded; charset=UTF-8", body) != null;
    }
}
