/*
 * Drives the SDK's login through UserProxy against the account server in LoginSupport.account, and
 * checks three things: a second login that reuses saved credentials without a screen, switching
 * accounts both through the API and through the floating ball's popup, and a visitor login that
 * creates a guest account. setUp starts the servers, registers player01 for this device's IMEI and
 * blanks the saved fast-login username and password. tearDown stops the shared server so the next
 * test starts fresh. The last test calls SGSDKManager directly and records its failure answers in
 * order.
 */
package com.ixderia.sgsdk;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.PopupWindow;

import com.ixderia.AppSupport;
import com.ixderia.sgsdk.sgsdk.SGSDKManager;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.interfaces.SGLoginCallBack;
import com.ixderia.sgsdk.sguser.view.SGFloatBallWindowView;
import com.ixderia.superbrain.LaunchActivity;
import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.user.UserInfos;
import com.soul.sdk.plugin.user.UserProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.AccountStandIn;

import static com.ixderia.sgsdk.LoginSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auto-login with a saved account, switching accounts, and the visitor login. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    /**
     * The application's shadow records started activities and popup windows; assertNull on
     * getNextStartedActivity only works because startGame and nextLoginScreen have already pulled
     * the earlier intents off that queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AccountStandIn.Account player;

    @Before
    public void setUp() throws Exception {
        LoginSupport.startServers();
        player = LoginSupport.account.addAccount("player01", "secret1", LoginSupport.imei());
        // Blanking the saved credentials keeps the first login of each test from reusing anything
        // an earlier test stored, so it has to open the login screen.
        SGFastLoginBean.setUsername("");
        SGFastLoginBean.setPwd("");
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    /**
     * Searches every window attached through WindowManagerGlobal for the floating-ball view, and
     * returns null while the ball is not yet shown; the test polls on that.
     */
    private View floatBall() {
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (v instanceof SGFloatBallWindowView) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void aSavedAccountLogsInWithoutAScreenAndSwitchingReopensIt() {
        LaunchActivity game = LoginSupport.startGame();
        Map<String, String> params = new HashMap<>();
        UserProxy.getInstance().login(game, params);
        SGLoginActivity screen = LoginSupport.nextLoginScreen();
        login(screen, "player01", "secret1");
        // The screen finishing marks a successful login, so the token read next is the one the
        // server issued for it.
        AppSupport.idleUntil(screen::isFinishing);
        // Kept so the next step can tell when a fresh login has replaced the token held by
        // SGProxy.
        String firstToken = player.token;

        UserProxy.getInstance().login(game, params);
        // The second login opens no screen; the test expects the server to issue a new token, so
        // the wait ends once SGProxy holds a token other than the first, and it must match the
        // account's current one.
        AppSupport.idleUntil(() -> !firstToken.equals(SGProxy.getInstance().getUserInfos().getToken()));
        assertEquals(player.token, SGProxy.getInstance().getUserInfos().getToken());
        // No started activity shows that the saved credentials logged in without the login screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        UserProxy.getInstance().switchLogin(game, params);
        screen = LoginSupport.nextLoginScreen();
        login(screen, "player01", "secret1");
        AppSupport.idleUntil(screen::isFinishing);
        // switchLogin leaves the params map without isSwitchUserAccount; only the floating-ball
        // path below sets it.
        assertNull(params.get("isSwitchUserAccount"));

        AppSupport.idleUntil(() -> floatBall() != null);
        View ball = floatBall();
        // A DOWN followed by an UP at the same time and point counts as a tap on the ball, and the
        // tap opens its popup.
        long now = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        LoginSupport.view(popup.getContentView(), game, "sguser_switch_login").performClick();
        screen = LoginSupport.nextLoginScreen();
        login(screen, "player01", "secret1");
        AppSupport.idleUntil(screen::isFinishing);
        // The floating-ball switch writes "true" under isSwitchUserAccount into the same params
        // map the game passed to login.
        assertEquals("true", params.get("isSwitchUserAccount"));
        assertEquals(player.mid, SGProxy.getInstance().getUserInfos().getUserId());
    }

    @Test
    public void aVisitorGetsAGuestAccount() {
        // SG_LOGIN_TYPE = visitor in the app's manifest meta-data makes login take the guest path
        // instead of showing the login screen.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("SG_LOGIN_TYPE", "visitor");
        LoginSupport.account.floatConfig = "";
        LaunchActivity game = LoginSupport.startGame();
        UserProxy.getInstance().login(game, new HashMap<String, String>());
        // Done once the server holds a second account beside player01 and SGProxy reports a user
        // other than player01, meaning a guest account was created and logged in.
        AppSupport.idleUntil(() -> LoginSupport.account.accounts.size() == 2 && SGProxy.getInstance().getUserInfos() != null
                && !player.mid.equals(SGProxy.getInstance().getUserInfos().getUserId()));
        UserInfos infos = SGProxy.getInstance().getUserInfos();
        // Only the account that is not player01 is checked: it is the guest, SGProxy must hold its
        // id and token, and its name starts with "yk".
        for (AccountStandIn.Account a : LoginSupport.account.accounts.values()) {
            if (a != player) {
                assertEquals(a.mid, infos.getUserId());
                assertEquals(a.token, infos.getToken());
                assertTrue(a.username.startsWith("yk"));
            }
        }
        // The guest path starts no login screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withNoSavedAccountOrNoNetworkTheCallerHearsAFailure() {
        LoginSupport.startGame();
        List<String> answers = new ArrayList<>();
        // setUp blanked the saved username and password, so autoLogin answers with -1 and the
        // empty-credentials message.
        SGSDKManager.autoLogin((code, msg) -> answers.add(code + " " + msg));
        // With no active network, visitorLogin fails with the network-error message.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SGSDKManager.visitorLogin(new SGLoginCallBack() {
            @Override
            public void loginSuccess(String mid, String token) {
                answers.add("success");
            }

            @Override
            public void loginFail(int code, String msg) {
                answers.add(code + " " + msg);
            }
        });
        // Both answers have to be in the list before any looper idling, in call order: autoLogin's
        // empty-credentials answer first, then visitorLogin's network failure, each with code -1.
        assertEquals(Arrays.asList("-1 用户名或密码不能为空", "-1 网络连接失败，请检查网络设置"), answers);
    }
}
