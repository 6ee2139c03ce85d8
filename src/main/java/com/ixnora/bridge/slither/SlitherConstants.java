/*
 * Holds the order-logging endpoint that the pay task sends GET requests to.
 */
package com.ixnora.bridge.slither;

public class SlitherConstants {

    public static final String APP_SERVER_URL_PAY_START = "https://uc.sdkhost.example/sdk/vendor/order_log.php";
}
