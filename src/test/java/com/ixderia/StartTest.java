/*
 * Tests the launch path from the logo screen. Agreeing to privacy and granting permissions leads
 * to the game with its SDKs initialised. Refusing permissions sends the user to app settings and
 * asks again on return. Refusing privacy stops everything. AppSupport starts the servers before
 * each test, and its server is stopped after.
 */
package com.ixderia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ixderia.analytics.SGAgent;
import com.ixderia.superbrain.LaunchActivity;
import com.ixderia.superbrain.LogoActivity;
import com.soul.sdk.SGProxy;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppSupport.startServers();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void launcherGoesThroughPrivacyAndPermissionsToTheGame() {
        LogoActivity logo = AppSupport.openLogoAndAgree();
        // The logo screen is expected to ask for exactly five permissions in a single request.
        assertTrue(shadowOf(logo).getLastRequestedPermission().requestedPermissions.length == 5);

        LaunchActivity game = AppSupport.startGame();

        assertTrue(UMConfigure.isInit());
        // Exactly one config request is expected, and it must carry the app key from the test
        // setup.
        assertEquals(1, AppSupport.server.requestsTo("/index/g3config").size());
        assertEquals("sg-app-key", AppSupport.server.requestsTo("/index/g3config").get(0).get("appkey"));
        assertSame(game, SGProxy.getInstance().getActivity());
        assertTrue(SGAgent.isInited());
    }

    @Test
    public void refusedPermissionOpensSettingsAndAsksAgainOnReturn() {
        LogoActivity logo = AppSupport.openLogoAndAgree();
        AppSupport.answerPermissions(logo, false);
        AppSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("请开启权限，重新进入游戏！", ShadowToast.getTextOfLatestToast());
        // The refusal is expected to start the system's app-details settings screen, where
        // permissions can be granted by hand.
        Intent settings = shadowOf(logo).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        Object firstRequest = shadowOf(logo).getLastRequestedPermission();
        // Returning from settings, even with RESULT_CANCELED, must trigger a fresh permission
        // request. The change in the request object's identity shows that a new request was made.
        shadowOf(logo).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNotSame(firstRequest, shadowOf(logo).getLastRequestedPermission());
    }

    @Test
    public void refusedPrivacyStaysOnTheLogoScreen() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        AlertDialog privacy = AppSupport.latestDialog();
        AppSupport.click(privacy, DialogInterface.BUTTON_NEGATIVE);

        assertNull(shadowOf(logo).getLastRequestedPermission());
        assertNull(shadowOf(logo).getNextStartedActivity());
        assertFalse(logo.isFinishing());
        // No request reaching the server shows that declining privacy also holds back every
        // network call.
        assertTrue(AppSupport.server.requests.isEmpty());
    }
}
