/* Stand-in for the Alipay SDK (not available): there is no Alipay to pay the order, so pay()
 * answers unpaid (resultStatus 4000) unless a test's own call set the next result status. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;

    /**
     * Ignores the activity; the real task uses it to show Alipay's pay screen.
     */
    public PayTask(Activity activity) {
    }

    /** Test hook: the result status the next pay() answers (e.g. "9000"). */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public String pay(String orderInfo) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus == null ? "4000" : nextResultStatus;
            nextResultStatus = null;
        }
        return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
    }
}
