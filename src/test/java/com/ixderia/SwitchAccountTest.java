/*
 * Tests switching accounts from the floating ball. After a normal login, the ball's switch item
 * opens the login screen, where a second account logs in and the login request is marked as a
 * switch. AccountScreens supplies the screens, the account data and the recorded login parameters.
 */
package com.ixderia;

import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.soul.sdk.SGProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountStandIn;

import static com.ixderia.AccountScreens.account;
import static com.ixderia.AccountScreens.tap;
import static com.ixderia.AccountScreens.text;
import static com.ixderia.AccountScreens.type;
import static com.ixderia.AccountScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SwitchAccountTest {

    @Before
    public void setUp() throws Exception {
        AccountScreens.startServers();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void switchFromTheBallLogsInAnotherAccountMarkedAsASwitch() {
        // The second account belongs to another device. The switch therefore has to change the
        // logged-in user id to this account's mid.
        AccountStandIn.Account other = account.addAccount("player04", "secret34", "another-device");
        AccountScreens.loginWithBall("1234");
        // A first, ordinary login must not carry the switch flag.
        assertFalse(AccountScreens.loginParams.containsKey("isSwitchUserAccount"));

        view(AccountScreens.tapBall().getContentView(), "sguser_switch_login").performClick();
        SGLoginActivity login = AccountScreens.openLogin(AccountScreens.game);
        // The account field is expected to be prefilled with the account that is already logged
        // in.
        assertEquals("player03", text(login, "sg_input_account"));
        type(login, "sg_input_account", "player04");
        type(login, "sg_input_password", "secret34");
        tap(login, "sg_fast_login");

        AppSupport.idleUntil(() -> other.mid.equals(SGProxy.getInstance().getUserInfos().getUserId()));
        // The flag is read from the recorded login parameters after the new user id has appeared.
        assertEquals("true", AccountScreens.loginParams.get("isSwitchUserAccount"));
    }
}
