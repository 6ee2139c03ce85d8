/*
 * Tests PriviVex, the game shell's static bridge methods, on a running LaunchActivity: the exit
 * dialog, ad calls with no ad configured, flags from the server config, channel-dependent answers,
 * manifest metadata and the network-settings dialog. It also round-trips the config JSON types
 * through Java serialization and checks that returning from the background starts no splash. setUp
 * empties the ads config before the game starts, and the channel is changed by editing
 * UMENG_CHANNEL in the installed package's metadata.
 */
package com.ixderia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.ixderia.analytics.utils.json.KJSONArray;
import com.ixderia.analytics.utils.json.KJSONObject;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.superbrain.GameApplication;
import com.ixderia.superbrain.LaunchActivity;
import com.soul.sdk.SGProxy;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PriviVexTest {
    private LaunchActivity game;

    @Before
    public void setUp() throws Exception {
        AppSupport.startServers();
        // The shell's own answers, with no ad configured (the ad networks have their own tests).
        AppSupport.ads.config.put("ads", new JSONArray());
        game = AppSupport.startGame();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    /**
     * Edits the installed package info itself, so code that reads the metadata afterwards sees the
     * new channel.
     */
    private void setChannel(String channel) {
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", channel);
    }

    private String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void backShowsTheExitDialogOnEveryChannel() {
        PriviVex.exit(game);
        AppSupport.idleUntil(() -> AppSupport.latestDialog() != null);
        assertEquals("确定退出游戏？", message(AppSupport.latestDialog()));

        setChannel("oppo");
        // The negative button dismisses the dialog without exiting; a second exit on the "oppo"
        // channel shows the same dialog again.
        AppSupport.click(AppSupport.latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        PriviVex.exit(game);
        AppSupport.idleUntil(() -> AppSupport.latestDialog().isShowing());
        assertEquals("确定退出游戏？", message(AppSupport.latestDialog()));
        assertFalse(game.isFinishing());
    }

    @Test
    public void jsCallsAnswerFromConfigAndChannel() {
        // With no ad configured, readiness is false and the show and hide calls send no script to
        // the JS bridge.
        assertFalse(PriviVex.isAdsReady("meiyou"));
        PriviVex.showAdsWithScene("meiyou");
        PriviVex.hideWithScene("shouye");
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());

        // Before any server config arrives, the ads flag is 0 and the account is not shown.
        assertEquals(0, PriviVex.getAdsServerConfig());
        assertFalse(PriviVex.isShowGZH());
        SGProxy.getInstance().onCpServerConfig(KJSONObject.createJsonObject("{\"ads\":1,\"is_show_gzh\":1}"));
        // The config is applied asynchronously, so the test polls for it.
        AppSupport.idleUntil(() -> PriviVex.getAdsServerConfig() == 1);
        assertTrue(PriviVex.isShowGZH());
        SGProxy.getInstance().onCpServerConfig(KJSONObject.createJsonObject("{\"ads\":0,\"is_show_gzh\":0}"));
        AppSupport.idleUntil(() -> PriviVex.getAdsServerConfig() == 0);
        assertFalse(PriviVex.isShowGZH());
        // A config without "ads" still sets the account flag; the "oppo" channel then makes
        // isShowGZH answer false regardless.
        SGProxy.getInstance().onCpServerConfig(KJSONObject.createJsonObject("{\"is_show_gzh\":1}"));
        AppSupport.idleUntil(PriviVex::isShowGZH);
        setChannel("oppo");
        assertFalse(PriviVex.isShowGZH());

        assertTrue(PriviVex.isNetworkConnected(game));
        // These values come from the test app's manifest.
        assertEquals("1.0.3", PriviVex.getVersionName(game));
        assertEquals("umeng-app-key", PriviVex.getMetaData(game, "UMENG_APPKEY"));
        PriviVex.umengEvent("level_start");

        PriviVex.openNetSettings(game);
        AppSupport.idleUntil(() -> "您可以在“设置”中为游戏打开网络。".equals(message(AppSupport.latestDialog())));
        // In this dialog the negative button opens the system settings screen.
        AppSupport.click(AppSupport.latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
    }

    @Test
    public void configJsonKeepsItsContentThroughSerialization() throws Exception {
        KJSONObject config = KJSONObject.createJsonObject("{\"ads\":1,\"scenes\":[\"shouye\",2]}");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writes the object and its nested array separately to check that both types survive
        // serialization alone.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(config);
            out.writeObject(config.getJSONArray("scenes"));
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(config.toString(), ((KJSONObject) in.readObject()).toString());
            assertEquals("[\"shouye\",2]", ((KJSONArray) in.readObject()).toString());
        }
    }

    @Test
    public void backFromBackgroundStartsNoSplashWhenNoneIsConfigured() {
        // Removing all splash ads leaves nothing to show on return to the foreground.
        SGAdsProxy.getInstance().getAdsInfos().removeIf(info -> info.adTypeName.endsWith("splash"));
        assertTrue(GameApplication.sgActivityLifecycleCallbacks.getActivityCount() > 0);
        ActivityController<LaunchActivity> controller = AppSupport.game.pause().stop();
        // Pausing and stopping the game activity drops the tracked count to 0, which marks the app
        // as in the background.
        assertEquals(0, GameApplication.sgActivityLifecycleCallbacks.getActivityCount());
        controller.restart();
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
