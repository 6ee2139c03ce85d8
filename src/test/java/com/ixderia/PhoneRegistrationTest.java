package com.ixderia;

import com.ixderia.sgsdk.sguser.activities.SGLoginActivity;
import com.soul.sdk.SGProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ixderia.AccountScreens.account;
import static com.ixderia.AccountScreens.tap;
import static com.ixderia.AccountScreens.text;
import static com.ixderia.AccountScreens.type;
import static com.ixderia.AccountScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A device the account server does not know starts on phone registration. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegistrationTest {

    @Before
    public void setUp() throws Exception {
        AccountScreens.startServers();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    private static void toastIs(String text) {
        AppSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void smsCodeAndPasswordCreateTheAccountAndLogIn() {
        SGLoginActivity login = AccountScreens.startGameAndLogin();
        type(login, "sg_input_phone_num", "13812345678");
        tap(login, "sg_get_verity_code");
        // The code button disables itself once the request is made and shows a 60-second
        // countdown.
        AppSupport.idleUntil(() -> !view(login, "sg_get_verity_code").isEnabled());
        assertEquals("再次获取(60)", text(login, "sg_get_verity_code"));
        String code = account.sentCode("13812345678", "4");

        // Chooses a code sure to differ from the one sent: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(login, "sg_input_verity_code", code.equals("000000") ? "111111" : "000000");
        tap(login, "sg_register_next_btn");
        toastIs("验证码错误");
        type(login, "sg_input_verity_code", code);
        tap(login, "sg_register_next_btn");
        // The password screen appears inside the same activity, which stays open.
        AppSupport.idleUntil(() -> view(login, "sg_input_pwd_again") != null);
        assertFalse(login.isFinishing());

        type(login, "sg_input_pwd", "secret12");
        type(login, "sg_input_pwd_again", "secret21");
        tap(login, "sg_sure_btn");
        // Mismatched passwords only toast; nothing is sent.
        toastIs("请输入相同的密码");
        type(login, "sg_input_pwd_again", "secret12");
        tap(login, "sg_sure_btn");

        AppSupport.idleUntil(() -> SGProxy.getInstance().getUserInfos() != null);
        // The logged-in user id must be the mid of the account created under the phone number.
        assertEquals(account.accounts.get("13812345678").mid, SGProxy.getInstance().getUserInfos().getUserId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void existingAccountLogsInFromTheNewUserScreen() {
        account.addAccount("player01", "secret12", "another-device");
        SGLoginActivity login = AccountScreens.startGameAndLogin();
        tap(login, "sg_exist_acount");
        type(login, "sg_input_account", "player01");
        type(login, "sg_input_password", "secret12");
        tap(login, "sg_fast_login");

        AppSupport.idleUntil(() -> SGProxy.getInstance().getUserInfos() != null);
        assertEquals(account.accounts.get("player01").mid, SGProxy.getInstance().getUserInfos().getUserId());
        // A login from the new-user screen sends no isSwitchUserAccount parameter.
        assertFalse(AccountScreens.loginParams.containsKey("isSwitchUserAccount"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAccountRegisteredHereStaysSavedWhenAnotherLogsInWithoutItsPassword() throws Exception {
        account.addAccount("player01", "secret12", "another-device");
        // With real-name checking on, every login here stops at the real-name screen, which the
        // waits on sg_rn_register rely on.
        account.realNameAuth = 1;
        SGLoginActivity login = AccountScreens.startGameAndLogin();
        tap(login, "sg_register_account");
        type(login, "sg_input_account", "newbie01");
        type(login, "sg_input_password", "secret9");
        tap(login, "sg_quick_register");
        // Quick registration opens a dialog; the test waits for its sg_not_save button before
        // tapping it.
        AppSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "sg_not_save") != null);
        view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "sg_not_save").performClick();
        AppSupport.idleUntil(() -> view(login, "sg_rn_register") != null);

        // Back from the real-name and register screens to log in with an older account.
        login.onBackPressed();
        login.onBackPressed();
        tap(login, "sg_exist_acount");
        // Tapping the remember-password toggle before this login is what leads to player01 being
        // saved with an empty password, as asserted below.
        tap(login, "sg_remember_pass_world");
        type(login, "sg_input_account", "player01");
        type(login, "sg_input_password", "secret12");
        tap(login, "sg_fast_login");
        AppSupport.idleUntil(() -> view(login, "sg_rn_register") != null);

        Map<String, String> saved = new HashMap<>();
        // loginAccount.txt holds a Java-serialized list of maps with userName and userPwd; putting
        // them in a map keeps the last entry for each name.
        try (ObjectInputStream in = new ObjectInputStream(login.openFileInput("loginAccount.txt"))) {
            for (Map<String, String> m : (List<Map<String, String>>) in.readObject()) {
                saved.put(m.get("userName"), m.get("userPwd"));
            }
        }
        assertEquals("secret9", saved.get("newbie01"));
        assertEquals("", saved.get("player01"));
    }
}
