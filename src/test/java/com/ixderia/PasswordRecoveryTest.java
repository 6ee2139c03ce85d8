/*
 * A Robolectric test of password recovery from the login screen, against servers that setUp starts
 * and tearDown stops. It registers an account with a bound phone, asks for an SMS code and waits
 * out the resend countdown. It then enters the code the account server recorded, sees a short
 * password refused and logs in with a valid one.
 */
package com.ixderia;

import android.os.Looper;
import android.widget.TextView;

import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.soul.sdk.SGProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ixderia.AccountScreens.account;
import static com.ixderia.AccountScreens.tap;
import static com.ixderia.AccountScreens.text;
import static com.ixderia.AccountScreens.type;
import static com.ixderia.AccountScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A known device opens the login screen; its user, whose account has a bound phone, forgot the password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    @Before
    public void setUp() throws Exception {
        AccountScreens.startServers();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void phoneAndSmsCodeSetANewPasswordThatLogsIn() {
        // The phone number typed in the recovery step must match this bound mobile.
        account.addAccount("player05", "oldpass1", AccountScreens.imei()).mobile = "13800000001";
        SGLoginActivity login = AccountScreens.startGameAndLogin();
        tap(login, "sg_forget_password");
        type(login, "sg_input_phone_num", "13800000001");
        tap(login, "sg_get_code");
        AppSupport.idleUntil(() -> text(login, "sg_get_code").startsWith("再次获取"));
        assertEquals(0xFF1E88E5, ((TextView) view(login, "sg_get_code")).getCurrentTextColor());
        assertFalse(view(login, "sg_get_code").isEnabled());
        // Sixty seconds of looper time run the resend countdown to its end, which re-enables the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(login, "sg_get_code"));
        assertTrue(view(login, "sg_get_code").isEnabled());
        // The code is the one the account server recorded as sent to this number.
        type(login, "sg_input_verity_code", account.sentCode("13800000001", "2"));
        tap(login, "sg_next_btn");
        AppSupport.idleUntil(() -> view(login, "sg_input_pwd_again") != null);

        type(login, "sg_input_pwd", "new12");
        type(login, "sg_input_pwd_again", "new12");
        tap(login, "sg_sure_btn");
        // The 5-character password is refused on the device with a length toast; the 8-character
        // one after it is accepted.
        assertEquals("密码长度应在6~20之间!", ShadowToast.getTextOfLatestToast());
        type(login, "sg_input_pwd", "newpass1");
        type(login, "sg_input_pwd_again", "newpass1");
        tap(login, "sg_sure_btn");
        AppSupport.idleUntil(() -> SGProxy.getInstance().getUserInfos() != null);
        assertEquals(account.accounts.get("player05").mid, SGProxy.getInstance().getUserInfos().getUserId());
        // There is one fPwd request in all, so the refused password never reached the server.
        assertEquals(1, AppSupport.server.requestsTo("index/fPwd").size());
        assertTrue(login.isFinishing());
    }
}
