/*
 * Stand-in for the Reyun game analytics SDK: calls are logged, nothing is sent.
 */
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ReYunGame {
    private static final String TAG = "ReYunGame";

    /**
     * This enum has no constants in this stub, so null is the only Gender a caller can pass,
     * unlike the real SDK.
     */
    public enum Gender {
    }

    /**
     * This enum is also empty here, so setQuest can only get null.
     */
    public enum QuestStatus {
    }

    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        Log.i(TAG, "init " + appKey + " " + channelId);
    }

    public static void setRegisterWithAccountID(String accountId, String serverId, Gender gender, String career, String age, String serverName) {
        Log.i(TAG, "register " + accountId);
    }

    public static void setLoginWithAccountID(String accountId, int level, String serverId, String occupation, Gender gender, String age) {
        Log.i(TAG, "login " + accountId);
    }

    public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapCount) {
        Log.i(TAG, "payment start " + transactionId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapCount, int status) {
        Log.i(TAG, "payment " + transactionId + " " + status);
    }

    public static void setEconomy(String serverId, int coinType, float virtualCoinAmount) {
        Log.i(TAG, "economy " + serverId);
    }

    public static void setQuest(String questId, QuestStatus status, String occupation) {
        Log.i(TAG, "quest " + questId);
    }

    public static void setEvent(String eventName, Map eventValue) {
        Log.i(TAG, "event " + eventName);
    }

    public static void exitSdk() {
        Log.i(TAG, "exit");
    }
}
