package com.ixderia;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;
import com.ixderia.superbrain.LaunchActivity;
import com.soul.sdk.plugin.user.UserProxy;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.AccountStandIn;

import static org.robolectric.Shadows.shadowOf;

/** Drives the account screens as a user does: the game asks for login, the user types and taps. */
public final class AccountScreens {
    public static AccountStandIn account;
    public static LaunchActivity game;
    /** The params the game passed with its login call; the SDK marks a switch in them. */
    public static final Map<String, String> loginParams = new HashMap<>();

    /** Servers up; "known" accounts were registered from this device earlier. */
    public static void startServers() throws Exception {
        AppSupport.startServers();
        account = new AccountStandIn(AppSupport.server, "sg-app-key");
    }

    public static String imei() {
        return DeviceUtil.getIMEI(RuntimeEnvironment.getApplication());
    }

    /** Starts the game, which asks for login; returns the login screen the SDK opens. */
    public static SGLoginActivity startGameAndLogin() {
        game = AppSupport.startGame();
        UserProxy.getInstance().login(game, loginParams);
        return openLogin(game);
    }

    /** The login screen the activity (or the application) started, once it is asked for. */
    public static SGLoginActivity openLogin(Activity from) {
        AppSupport.idleUntil(() -> AppSupport.startedNext(from, SGLoginActivity.class) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(SGLoginActivity.class, intent).setup().get();
    }

    public static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    public static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    public static void type(Activity a, String id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    public static void tap(Activity a, String id) {
        view(a, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
