package com.ixderia;

import android.os.Looper;

import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.soul.sdk.SGProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.AccountStandIn;

import static com.ixderia.AccountScreens.account;
import static com.ixderia.AccountScreens.tap;
import static com.ixderia.AccountScreens.text;
import static com.ixderia.AccountScreens.type;
import static com.ixderia.AccountScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name check on (optional): a login that is not verified asks for name, ID and phone. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {

    @Before
    public void setUp() throws Exception {
        AccountScreens.startServers();
        account.realNameAuth = 1;
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void nameIdAndSmsCodeAreRecordedAndLetTheGameIn() {
        // The account is registered to this device's imei, so login goes straight to the account
        // form.
        AccountStandIn.Account player = account.addAccount("player02", "secret12", AccountScreens.imei());
        SGLoginActivity login = AccountScreens.startGameAndLogin();
        type(login, "sg_input_account", "player02");
        type(login, "sg_input_password", "secret12");
        tap(login, "sg_fast_login");
        AppSupport.idleUntil(() -> view(login, "sg_rn_register") != null);
        // No user info yet: the login is held until the real-name step is done.
        assertNull(SGProxy.getInstance().getUserInfos());

        type(login, "sg_input_rn_phone_num", "13900000002");
        tap(login, "sg_rn_get_code");
        // The code is recorded under this phone number with type "0".
        AppSupport.idleUntil(() -> account.sentCode("13900000002", "0") != null);
        AppSupport.idleUntil(() -> text(login, "sg_rn_get_code").startsWith("再次获取"));
        assertFalse(view(login, "sg_rn_get_code").isEnabled());
        // Advancing the main looper 60 seconds runs out the countdown, resetting the button's text
        // and enabling it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(login, "sg_rn_get_code"));
        assertTrue(view(login, "sg_rn_get_code").isEnabled());
        type(login, "sg_input_real_name", "张三");
        type(login, "sg_input_IDcard", "11010519491231002X");
        // The code sent earlier is still the one accepted after the countdown ends.
        type(login, "sg_input_rn_verity_code", account.sentCode("13900000002", "0"));
        tap(login, "sg_rn_register");

        AppSupport.idleUntil(() -> SGProxy.getInstance().getUserInfos() != null);
        assertEquals(player.mid, SGProxy.getInstance().getUserInfos().getUserId());
        assertTrue(player.realname);
        assertEquals("11010519491231002X", player.idcard);
        assertEquals("13900000002", player.mobile);
        assertTrue(login.isFinishing());
    }
}
