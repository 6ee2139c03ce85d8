/*
 * Forwards game analytics calls to two Reyun SDKs, ReYunGame and Tracking. init reads the values
 * stored under REYUN_GAME_APPID and REYUN_TRACKING_APPKEY through DeviceUtil.getAppMetaData, takes
 * a channel id from DeviceUtil.getChannel, and starts both SDKs with the application context. The
 * static report methods then pass their arguments on, some to both SDKs and some to only one, and
 * exitSdk calls exitSdk on both.
 */
package com.ixderia.reyun;

import android.content.Context;

import com.reyun.sdk.ReYunGame;
import com.reyun.tracking.sdk.Tracking;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

import java.util.Map;

public class SGReyunSDK {
    public static void init(Context context) {
        String gameKey = DeviceUtil.getAppMetaData(context, "REYUN_GAME_APPID");
        String trackKey = DeviceUtil.getAppMetaData(context, "REYUN_TRACKING_APPKEY");
        String channelId = DeviceUtil.getChannel(context);
        ReYunGame.initWithKeyAndChannelId(context.getApplicationContext(), gameKey, channelId);
        Tracking.initWithKeyAndChannelId(context.getApplicationContext(), trackKey, channelId);
    }

    /**
     * ReYunGame receives the full profile, while Tracking receives only the account id.
     */
    public static void setRegister(String acountId, String serverId,
                                   ReYunGame.Gender gender, String career, String age,
                                   String serverName) {
        ReYunGame.setRegisterWithAccountID(acountId, serverId, gender, career, age, serverName);
        Tracking.setRegisterWithAccountID(acountId);
    }

    public static void setLogin(String acountId, int level, String serverId,
                                String occupation, ReYunGame.Gender gender, String age) {
        ReYunGame.setLoginWithAccountID(acountId, level, serverId, occupation, gender, age);
        Tracking.setLoginSuccessBusiness(acountId);
    }

    public static void setPaymentStart(String transactionId, String paymentType,
                                       String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapCount) {
        ReYunGame.setPaymentStart(transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapCount);
    }

    /**
     * Tracking gets only the transaction id, payment type, currency type and amount; the virtual
     * coin amount, item name, count and status go to ReYunGame alone.
     */
    public static void setPayment(String transactionId, String paymentType,
                                  String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapCount, int status) {
        ReYunGame.setPayment(transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapCount, status);
        Tracking.setPayment(transactionId, paymentType, currencyType, currencyAmount);
    }

    public static void setEconomy(String serverId, int coinType, float virtualCoinAmount) {
        ReYunGame.setEconomy(serverId, coinType, virtualCoinAmount);
    }

    public static void setQuest(String questId, ReYunGame.QuestStatus status, String occupation) {
        ReYunGame.setQuest(questId, status, occupation);
    }

    /**
     * Tracking records only the event name, and the value map reaches ReYunGame alone.
     */
    public static void setEvent(String eventName, Map eventValue) {
        ReYunGame.setEvent(eventName, eventValue);
        Tracking.setEvent(eventName);
    }

    /**
     * This reaches Tracking only, whereas setPaymentStart, setEconomy and setQuest reach ReYunGame
     * only.
     */
    public static void setOrder(String transactionId, String currencyType, float currencyAmount) {
        Tracking.setOrder(transactionId, currencyType, currencyAmount);
    }

    public static void exitSdk() {
        ReYunGame.exitSdk();
        Tracking.exitSdk();
    }
}
