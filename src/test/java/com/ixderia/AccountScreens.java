package com.ixderia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderia.sgsdk.LoginSupport;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowView;
import com.ixderia.superbrain.LaunchActivity;
import com.soul.sdk.plugin.user.UserProxy;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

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

    /** Servers up, with the account stand-in. */
    public static void startServers() throws Exception {
        LoginSupport.startServers();
        account = LoginSupport.account;
    }

    public static String imei() {
        return LoginSupport.imei();
    }

    /** Starts the game, which asks for login; returns the login screen the SDK opens. */
    public static SGLoginActivity startGameAndLogin() {
        // The login call gets the shared loginParams map, so anything a previous login in this JVM
        // wrote into it is still there.
        game = LoginSupport.startGame();
        UserProxy.getInstance().login(game, loginParams);
        return openLogin(game);
    }

    /**
     * Kept so closeLogin can end the screen that the last openLogin built; calling closeLogin
     * first fails on null.
     */
    private static ActivityController<SGLoginActivity> login;

    /** The login screen the SDK started (from the game or the application), over the paused game. */
    public static SGLoginActivity openLogin(Activity from) {
        // startedNext drops the intents queued before the login screen's, so the one read next is
        // the login intent.
        AppSupport.idleUntil(() -> AppSupport.startedNext(from, SGLoginActivity.class) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Always pauses AppSupport.game, whatever `from` is, since the login screen covers the
        // game.
        AppSupport.game.pause();
        login = Robolectric.buildActivity(SGLoginActivity.class, intent).setup();
        return login.get();
    }

    /** The finished login screen goes away and the game comes back, as the system does it. */
    public static void closeLogin() {
        // Same order as the system's lifecycle; closeLogin then resumes the game, which brings the
        // float ball back.
        login.pause().stop().destroy();
        AppSupport.game.resume();
    }

    /** Logs in a known account from the login screen (real-name off); the float ball shows. */
    public static AccountStandIn.Account loginWithBall(String floatConfig) {
        account.floatConfig = floatConfig;
        AccountStandIn.Account player = account.addAccount("player03", "secret12", imei());
        SGLoginActivity screen = startGameAndLogin();
        type(screen, "sg_input_account", "player03");
        type(screen, "sg_input_password", "secret12");
        tap(screen, "sg_fast_login");
        // The screen finishes only after the server's login reply, so this waits on the background
        // request.
        AppSupport.idleUntil(screen::isFinishing);
        closeLogin();
        // The ball is added only once the game is resumed, so this wait comes after closeLogin.
        AppSupport.idleUntil(() -> ball() != null);
        return player;
    }

    /** The float ball over the game, or null. */
    public static SGFloatBallWindowView ball() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (v instanceof SGFloatBallWindowView) {
                return (SGFloatBallWindowView) v;
            }
        }
        return null;
    }

    /** A finger goes down on the ball at (x, y), moves to (toX, toY) and lifts. */
    public static void drag(View ball, float x, float y, float toX, float toY) {
        // All three events share one timestamp, so the gesture takes no time. The move is sent
        // only when the point changes, so equal points make a plain tap.
        long t = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (toX != x || toY != y) {
            ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, toY, 0));
        // Runs the work the touch posted, such as opening the popup, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the ball and returns the popup it opens. */
    public static PopupWindow tapBall() {
        // Down and up at the same point inside the ball, so no move is sent and the ball reads a
        // tap.
        drag(ball(), 20, 200, 20, 200);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static View view(Activity a, String id) {
        return view(a.getWindow().getDecorView(), id);
    }

    public static View view(View in, String id) {
        Context c = in.getContext();
        // The id is looked up by name in the view's own package; a name that is not in the current
        // tree gives null, and the tests poll on that to wait for a screen.
        return in.findViewById(c.getResources().getIdentifier(id, "id", c.getPackageName()));
    }

    public static String text(Activity a, String id) {
        // Throws if the view is absent or is not a TextView.
        return ((TextView) view(a, id)).getText().toString();
    }

    public static void type(Activity a, String id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    public static void tap(Activity a, String id) {
        // Click handlers may post work, so the looper is idled before the caller checks the
        // result.
        view(a, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
