package com.ixderia;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixderia.sgsdk.sguser.fragments.gameserivce.activities.SGGameServiceHelpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ObjectInputStream;
import java.util.List;
import java.util.Map;

import stubserver.AccountStandIn;

import static com.ixderia.AccountScreens.account;
import static com.ixderia.AccountScreens.tap;
import static com.ixderia.AccountScreens.text;
import static com.ixderia.AccountScreens.type;
import static com.ixderia.AccountScreens.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {

    @Before
    public void setUp() throws Exception {
        AccountScreens.startServers();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    /** Asks for an SMS code of the type and confirms the bind/unbind screen with it. */
    private static void confirmPhone(SGGameServiceHelpActivity help, String type, String toast) {
        // Bind and unbind start from the same entry view; the test checks its label flipping
        // between the two actions.
        tap(help, "banding_mobile_phone");
        AppSupport.idleUntil(() -> view(help, "sg_edit_phone") != null);
        type(help, "sg_edit_phone", "13700000003");
        tap(help, "sg_sure_banding_phone_get_code");
        AppSupport.idleUntil(() -> account.sentCode("13700000003", type) != null);
        type(help, "sg_edit_code", account.sentCode("13700000003", type));
        tap(help, "sg_sure_banding_phone");
        // The wait ends only when the latest toast matches the text the caller expects.
        AppSupport.idleUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the entry view before returning, so the caller's label check runs against the
        // page after the action.
        AppSupport.idleUntil(() -> view(help, "banding_mobile_phone_text") != null);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void changePasswordThenBindAndUnbindAPhone() throws Exception {
        AccountStandIn.Account player = AccountScreens.loginWithBall("13");
        view(AccountScreens.tapBall().getContentView(), "sguser_account").performClick();
        // The game activity only records the intent, so the test builds the account activity from
        // it itself.
        Intent intent = shadowOf(AccountScreens.game).getNextStartedActivity();
        SGGameServiceHelpActivity help = Robolectric.buildActivity(SGGameServiceHelpActivity.class, intent).setup().get();
        AppSupport.idleUntil(() -> view(help, "account_name") != null);
        assertEquals("player03", text(help, "account_name"));
        assertEquals(View.GONE, view(help, "sguser_help_radio_button_forum").getVisibility());

        tap(help, "modify_psw");
        AppSupport.idleUntil(() -> view(help, "sg_new_pwd") != null);
        // The password field is checked before the change, so the later assertions show the saved
        // value really moved to the new one.
        assertEquals("secret12", text(help, "user_psw"));
        type(help, "sg_new_pwd", "newpass9");
        tap(help, "sg_sure_modify_pwd");
        AppSupport.idleUntil(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new password must reach both stores: the user_info preferences and the serialized
        // account list in loginAccount.txt. That list still holds exactly one entry, so the saved
        // entry is updated rather than a second one added.
        assertEquals("newpass9", help.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("pwd_value", ""));
        try (ObjectInputStream in = new ObjectInputStream(help.openFileInput("loginAccount.txt"))) {
            List<Map<String, String>> saved = (List<Map<String, String>>) in.readObject();
            assertEquals(1, saved.size());
            assertEquals("newpass9", saved.get(0).get("userPwd"));
        }

        AppSupport.idleUntil(() -> view(help, "banding_mobile_phone_text") != null);
        assertEquals("绑定手机", text(help, "banding_mobile_phone_text"));
        confirmPhone(help, "0", "手机绑定成功");
        assertEquals("13700000003", player.mobile);
        assertEquals("解绑手机", text(help, "banding_mobile_phone_text"));

        confirmPhone(help, "1", "解绑成功");
        assertEquals("", player.mobile);
        assertEquals("绑定手机", text(help, "banding_mobile_phone_text"));
    }
}
