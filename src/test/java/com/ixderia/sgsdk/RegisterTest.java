/*
 * Walks through registration from the login screen: the terms checkbox gate, the terms text panel,
 * a name that is already taken, and a new account that ends up logged in. setUp registers player01
 * so the taken-name attempt hits an existing account. fill only types into the two fields and
 * leaves the button press to the test.
 */
package com.ixderia.sgsdk;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderia.AppSupport;
import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.ixderia.superbrain.LaunchActivity;
import com.soul.sdk.SGProxy;
import com.soul.sdk.plugin.user.UserProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.AccountStandIn;

import static com.ixderia.sgsdk.LoginSupport.click;
import static com.ixderia.sgsdk.LoginSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Account registration from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        LoginSupport.startServers();
        LoginSupport.account.addAccount("player01", "secret1", LoginSupport.imei());
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    private void fill(SGLoginActivity screen, String user, String pwd) {
        ((EditText) view(screen, "sg_input_account")).setText(user);
        ((EditText) view(screen, "sg_input_password")).setText(pwd);
    }

    @Test
    public void aNewAccountIsRegisteredAndLoggedIn() {
        LaunchActivity game = LoginSupport.startGame();
        UserProxy.getInstance().login(game, new HashMap<String, String>());
        SGLoginActivity screen = LoginSupport.nextLoginScreen();
        // Switches the screen to the register form.
        click(screen, "sgser_one_key_register");

        // This click turns agreement off, so registering is refused with the terms toast; the
        // second click turns it back on.
        click(screen, "sg_agree_protocol");
        fill(screen, "newbie01", "secret9");
        click(screen, "sg_quick_register");
        assertEquals("请勾选灵游互娱网络服务协议，谢谢！", ShadowToast.getTextOfLatestToast());
        click(screen, "sg_agree_protocol");

        // Opens the terms panel, whose text begins with the service-agreement title, then closes
        // it back to the register form; none of these steps sends index/userReg.
        click(screen, "sg_agree_protocol_fl");
        TextView agreement = view(screen, "sg_protocol_text");
        assertTrue(agreement.getText().toString().startsWith("网络服务协议"));
        click(screen, "sg_close_protocol");
        assertNotNull(view(screen, "sg_quick_register"));
        assertTrue(AppSupport.server.requestsTo("index/userReg").isEmpty());

        // player01 already exists, so the server refuses the name and a failed mobile register is
        // logged under AppLog.
        fill(screen, "player01", "secret9");
        click(screen, "sg_quick_register");
        AppSupport.idleUntil(() -> "该账号已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(LoginSupport.logged("AppLog", "register method=mobile success=false"));

        fill(screen, "newbie01", "secret9");
        click(screen, "sg_quick_register");
        // Success shows a dialog asking whether to save the account info; waiting for its
        // sg_not_save button makes sure the dialog content has been built.
        AppSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen, "sg_not_save") != null);
        Dialog saveInfo = ShadowDialog.getLatestDialog();
        assertTrue(saveInfo.isShowing());
        view(saveInfo.getWindow().getDecorView(), screen, "sg_not_save").performClick();
        // The server's accounts map is keyed by user name and already holds newbie01 once
        // registration succeeded.
        AccountStandIn.Account newbie = LoginSupport.account.accounts.get("newbie01");
        AppSupport.idleUntil(screen::isFinishing);
        // Declining to save still finishes the screen, and newbie01's id and token are left in
        // SGProxy.
        assertEquals(newbie.mid, SGProxy.getInstance().getUserInfos().getUserId());
        assertEquals(newbie.token, SGProxy.getInstance().getUserInfos().getToken());
        assertTrue(LoginSupport.logged("AppLog", "register method=mobile success=true"));
    }
}
