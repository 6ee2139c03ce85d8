package com.ixderia;

import android.view.View;

import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.soul.sdk.SGProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountStandIn;

import static com.ixderia.AccountScreens.account;
import static com.ixderia.AccountScreens.ball;
import static com.ixderia.AccountScreens.tap;
import static com.ixderia.AccountScreens.type;
import static com.ixderia.AccountScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** What the server's config decides: mandatory real-name check, no float ball. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() throws Exception {
        AccountScreens.startServers();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void mandatoryRealNameCannotBeClosedAndNoFloatConfigShowsNoBall() {
        account.realNameAuth = 2;
        account.floatConfig = "";
        // The account is registered with the test device's IMEI and already has a mobile; the test
        // expects the real-name screen's phone row to stay hidden.
        AccountStandIn.Account player = account.addAccount("player05", "secret12", AccountScreens.imei());
        player.mobile = "13600000005";
        SGLoginActivity login = AccountScreens.startGameAndLogin();
        type(login, "sg_input_account", "player05");
        type(login, "sg_input_password", "secret12");
        tap(login, "sg_fast_login");
        AppSupport.idleUntil(() -> view(login, "sg_rn_register") != null);
        // Both views exist but are GONE; the register button's appearance is what marks the
        // real-name screen as shown.
        assertEquals(View.GONE, view(login, "sg_rn_close").getVisibility());
        assertEquals(View.GONE, view(login, "sg_rn_phone_ll_layout").getVisibility());

        type(login, "sg_input_real_name", "李四");
        type(login, "sg_input_IDcard", "110105194912310029");
        tap(login, "sg_rn_register");
        AppSupport.idleUntil(() -> SGProxy.getInstance().getUserInfos() != null);
        assertTrue(player.realname);
        AccountScreens.closeLogin();
        // ball gives null here because no float ball was created once login closed.
        assertNull(ball());
    }
}
