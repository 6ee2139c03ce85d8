/*
 * Builds the order-event and pay-notify URLs by adding a game query parameter to fixed endpoints.
 * It also keeps one process-wide pay type string, which starts empty and is shared by every
 * caller.
 */
package com.soul.sdk.game.order;

import android.net.Uri;

/**
 * URLs of the order events and of the server pay notification, per game nickname.
 */
public class OrderEventUtils {

    public static final String ORDER_EVENT_URL = "http://accounts.example/api.php?s=order/event";
    public static final String PAY_CALLBACK_URL = "http://accounts.example/api.php?s=order/notify";

    private static String payType = "";

    public static void setPayType(String type) {
        payType = type;
    }

    public static String getPayType() {
        return payType;
    }

    public static String getOrderUrl(String urlNickname) {
        return withNickname(ORDER_EVENT_URL, urlNickname);
    }

    public static String getPayCallbackUrl(String urlNickname) {
        return withNickname(PAY_CALLBACK_URL, urlNickname);
    }

    private static String withNickname(String url, String urlNickname) {
        // String.valueOf turns a null nickname into the text null instead of dropping the
        // parameter. The value is URL-encoded and appended after the existing s parameter.
        return Uri.parse(url).buildUpon().appendQueryParameter("game", String.valueOf(urlNickname)).build().toString();
    }
}
