/*
 * Checks the SDK's user plugin the way the host uses it. The plugin is created by reflection after
 * the game has started and opens the login screen. It reports a failed and then a successful login
 * through SGProxy, then sends the player's role to the account server. Only UserPluginAdapter
 * methods are called on it.
 */
package com.ixderia.sgsdk;

import com.ixderia.AppSupport;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.superbrain.LaunchActivity;
import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.user.UserExtraData;
import com.soul.sdk.plugin.user.UserPluginAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import stubserver.AccountStandIn;

import static com.ixderia.sgsdk.LoginSupport.login;
import static org.junit.Assert.assertEquals;

/** The account SDK's own user plugin. */
@RunWith(RobolectricTestRunner.class)
public class SGUserPluginTest {

    @Before
    public void setUp() throws Exception {
        LoginSupport.startServers();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void logsInThroughTheSdkProxyAndReportsTheRole() throws Exception {
        AccountStandIn.Account player = LoginSupport.account.addAccount("player01", "secret1", LoginSupport.imei());
        LaunchActivity game = LoginSupport.startGame();
        // Created as the host creates its plugins, once SGProxy holds the game activity.
        UserPluginAdapter plugin = (UserPluginAdapter) Class.forName("com.ixderia.sgsdk.SGUserPlugin").newInstance();
        plugin.login(game, new HashMap<String, String>());
        SGLoginActivity screen = LoginSupport.nextLoginScreen();

        login(screen, "player01", "wrong99");
        // A wrong password reaches SGProxy as failure code 202 with the server's message, which
        // appears in SGProxy's log.
        AppSupport.idleUntil(() -> LoginSupport.logged("SGProxy", "login fail, code=202, msg=密码错误"));
        login(screen, "player01", "secret1");
        AppSupport.idleUntil(screen::isFinishing);
        assertEquals(player.mid, SGProxy.getInstance().getUserInfos().getUserId());
        assertEquals(player.token, SGProxy.getInstance().getUserInfos().getToken());

        UserExtraData role = new UserExtraData();
        role.setZoneName("s1");
        role.setRoleId("r42");
        role.setRoleName("hero");
        role.setVipLevel(3);
        // The role report is sent in the background; the server records mid, zone name, role id,
        // role name and VIP level joined by spaces.
        plugin.submitExtraData(role);
        AppSupport.idleUntil(() -> !LoginSupport.account.roleReports.isEmpty());
        assertEquals(player.mid + " s1 r42 hero 3", LoginSupport.account.roleReports.get(0));
    }
}
