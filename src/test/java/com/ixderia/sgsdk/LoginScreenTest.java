/*
 * Tests the login screen that UserProxy.login opens: the fast-login form's local check and the
 * server's answers, the saved-accounts popup, password visibility and deletion, and the real-name
 * gate that keeps the screen open. setUp registers player01 and clears SGFastLoginFragment's
 * in-memory list and the login-success flag, so each test behaves like a fresh process. Saved
 * state is checked in two places: the "user_info" preferences for the last account and password,
 * and the loginAccount.txt file read by LoginSupport.savedAccounts.
 */
package com.ixderia.sgsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixderia.AppSupport;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.sgsdk.sguser.bean.SGFastLoginBean;
import com.ixderia.sgsdk.sguser.fragments.SGFastLoginFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

import stubserver.AccountStandIn;

import static com.ixderia.sgsdk.LoginSupport.click;
import static com.ixderia.sgsdk.LoginSupport.login;
import static com.ixderia.sgsdk.LoginSupport.text;
import static com.ixderia.sgsdk.LoginSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen, the saved accounts and the real-name gate. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    private AccountStandIn.Account player;

    @Before
    public void setUp() throws Exception {
        LoginSupport.startServers();
        player = LoginSupport.account.addAccount("player01", "secret1", LoginSupport.imei());
        // A fresh process: nothing logged in, no saved list in memory.
        SGFastLoginFragment.getMList().clear();
        SGFastLoginBean.setIsLoginSuccess(false);
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    /**
     * The SDK keeps the last account here under account_value and its password under pwd_value.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    @Test
    public void aRegisteredDeviceLogsInOnTheFastLoginScreen() throws Exception {
        LaunchActivity game = LoginSupport.startGame();
        UserProxy.getInstance().login(game, new HashMap<String, String>());
        SGLoginActivity screen = LoginSupport.nextLoginScreen();
        assertNotNull(view(screen, "sg_fast_login"));

        // With both fields empty the press is refused locally: the empty-credentials toast shows
        // and no index/getUser request reaches the server.
        click(screen, "sg_fast_login");
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(AppSupport.server.requestsTo("index/getUser").isEmpty());

        // A wrong password does reach the server, comes back as the wrong-password toast, and
        // leaves the screen open for another try.
        login(screen, "player01", "wrong99");
        AppSupport.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // The right password finishes the screen, puts player01's id and token into SGProxy, and
        // stores the account and password.
        login(screen, "player01", "secret1");
        AppSupport.idleUntil(screen::isFinishing);
        UserInfos infos = SGProxy.getInstance().getUserInfos();
        assertEquals(player.mid, infos.getUserId());
        assertEquals(player.token, infos.getToken());
        assertEquals("player01", prefs().getString("account_value", ""));
        assertEquals("secret1", prefs().getString("pwd_value", ""));
        assertEquals(Arrays.asList("player01"), LoginSupport.savedAccounts());
    }

    @Test
    public void savedAccountsAreOfferedPickedAndDeleted() throws Exception {
        LoginSupport.account.addAccount("player02", "secret2", LoginSupport.imei());
        LaunchActivity game = LoginSupport.startGame();
        UserProxy.getInstance().login(game, new HashMap<String, String>());
        SGLoginActivity screen = LoginSupport.nextLoginScreen();
        // This click turns remember-password off before the login, so pwd_value is stored as an
        // empty string.
        click(screen, "sg_remember_password");
        login(screen, "player01", "secret1");
        AppSupport.idleUntil(screen::isFinishing);
        assertEquals("", prefs().getString("pwd_value", null));

        // As after a restart: the list in memory is empty, the file keeps player01.
        SGFastLoginFragment.getMList().clear();
        UserProxy.getInstance().login(game, new HashMap<String, String>());
        screen = LoginSupport.nextLoginScreen();
        // The reopened screen fills in the last account from the saved file, but leaves the
        // password empty because none was kept.
        assertEquals("player01", text(screen, "sg_input_account"));
        assertEquals("", text(screen, "sg_input_password"));
        login(screen, "player02", "secret2");
        AppSupport.idleUntil(screen::isFinishing);
        // Logging in as player02 appends it to the saved file after player01.
        assertEquals(Arrays.asList("player01", "player02"), LoginSupport.savedAccounts());

        UserProxy.getInstance().switchLogin(game, new HashMap<String, String>());
        screen = LoginSupport.nextLoginScreen();
        // The ranger opens a popup that lists saved accounts; the clicks below show player02, the
        // latest login, at index 0 and player01 at index 1.
        click(screen, "sg_login_more_account_ranger");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = view(popup.getContentView(), screen, "sg_account_show_list");
        assertEquals(2, list.getCount());
        // Picking a row fills both fields from the saved list; player02's password was remembered.
        list.performItemClick(null, 0, 0);
        assertEquals("player02", text(screen, "sg_input_account"));
        assertEquals("secret2", text(screen, "sg_input_password"));
        click(screen, "sg_login_more_account_ranger");
        list.performItemClick(null, 1, 1);
        assertEquals("player01", text(screen, "sg_input_account"));
        // player01 logged in with remember-password off, so its password was not kept
        assertEquals("", text(screen, "sg_input_password"));

        // 0x81 is text with the password variation, so the characters are hidden; after the
        // show-password toggle the type is 0x90, the visible-password variation.
        assertEquals(0x81, ((EditText) view(screen, "sg_input_password")).getInputType());
        click(screen, "sg_login_show_pwd");
        assertEquals(0x90, ((EditText) view(screen, "sg_input_password")).getInputType());

        click(screen, "sg_login_more_account_ranger");
        assertTrue(popup.isShowing());
        // Deleting the first row (player02) removes it from the adapter and from the saved file,
        // leaving player01.
        view(list.getAdapter().getView(0, null, list), screen, "sg_login_delete_account").performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(Arrays.asList("player01"), LoginSupport.savedAccounts());
    }

    @Test
    public void anUnverifiedAccountMeetsTheRealNameScreenFirst() {
        // With realNameAuth 1 on the account server, a correct login shows the real-name form
        // (sg_rn_register) in the same screen instead of finishing it.
        LoginSupport.account.realNameAuth = 1;
        LaunchActivity game = LoginSupport.startGame();
        UserInfos before = SGProxy.getInstance().getUserInfos();
        UserProxy.getInstance().login(game, new HashMap<String, String>());
        SGLoginActivity screen = LoginSupport.nextLoginScreen();
        login(screen, "player01", "secret1");
        AppSupport.idleUntil(() -> view(screen, "sg_rn_register") != null);
        assertFalse(screen.isFinishing());
        // SGProxy still holds the same UserInfos object as before the login, so no login result
        // reached the game.
        assertSame(before, SGProxy.getInstance().getUserInfos());
    }
}
