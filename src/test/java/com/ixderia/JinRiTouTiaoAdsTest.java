/*
 * Robolectric tests of the game's ads on network 39, driven through PriviVex scenes and the
 * AdsProxy splash. setUp clears the ads singletons and the recorded bridge scripts, sets the ad
 * load delay to zero, starts the servers and keeps only net 39 rows in the ads config. The tests
 * cover banner placement and replacement, the exit interstitial screen, and rewarded and
 * interstitial videos shown as dialogs. They also cover the splash screen's three endings and a
 * config with no code ids. Results are read from views, dialogs, the SGDebug log and the scripts
 * the bridge recorded for the game.
 */
package com.ixderia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixderia.sdk.ads.jiritoutiao.activitys.JinRiTouTiaoSplashActivity;
import com.ixderia.sdk.ads.jiritoutiao.activitys.JinRiToutTiaoInteractionExpressActivity;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.superbrain.LaunchActivity;
import com.naodong.game.lingyou64.R;
import com.soul.sdk.plugin.ads.AdsProxy;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ads of net 39 (Pangle stand-in) as the game reaches them through PriviVex and AdsProxy. */
@RunWith(RobolectricTestRunner.class)
public class JinRiTouTiaoAdsTest {

    @Before
    public void setUp() throws Exception {
        // The ads singletons load the config once: each test starts them afresh.
        ReflectionHelpers.setStaticField(AdsProxy.class, "instance", null);
        ReflectionHelpers.setStaticField(SGAdsProxy.class, "instance", null);
        // Scripts left by an earlier test would otherwise count in the isEmpty and singletonList
        // checks.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        // The delay stays at zero unless a test raises it, as the splash test does.
        TTAdSdk.loadMillis = 0;
        AppSupport.startServers();
        // Net 39 only: the other networks' rows stay out of these tests.
        JSONArray ads = AppSupport.ads.config.getJSONArray("ads");
        // The loop walks backwards so each remove shifts only rows already checked; a forward walk
        // would skip the row after each removed one.
        for (int i = ads.length() - 1; i >= 0; i--) {
            if (!"39".equals(ads.getJSONObject(i).getString("adnettype"))) {
                ads.remove(i);
            }
        }
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    private static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs whatever becomes due, unlike idle(),
        // which runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The banner plugin's container: the first view added to the game's content. */
    private static FrameLayout bannerContainer(Activity game) {
        // This relies on the banner container being child 0 of the content frame.
        return (FrameLayout) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static int gravity(FrameLayout view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    /** Clicks the video dialog's screen: after the end of the video, this closes it. */
    private static void tap(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    private static ActivityController<JinRiTouTiaoSplashActivity> splash(Intent intent) {
        return Robolectric.buildActivity(JinRiTouTiaoSplashActivity.class, intent).setup();
    }

    @Test
    public void bannerSceneShowsAtTheBottomInPortraitAndHides() {
        LaunchActivity game = AppSupport.startGame();
        FrameLayout banner = bannerContainer(game);
        // In portrait the container sits at the bottom centre before any ad shows.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(banner));

        PriviVex.showAdsWithScene("shouye");
        AppSupport.idleUntil(() -> banner.getChildCount() == 1);
        // A shown banner logs a success line but sends no script to the game.
        assertTrue(ShadowLog.getLogsForTag("SGDebug").stream().anyMatch(l -> l.msg.startsWith("**** AD_SUCCESS")));
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());

        // Showing again replaces the banner and destroys the old ad: a tap on it reports nothing.
        View first = banner.getChildAt(0);
        PriviVex.showAdsWithScene("shouye");
        AppSupport.idleUntil(() -> banner.getChildAt(0) != first);
        int logs = ShadowLog.getLogsForTag("SGDebug").size();
        // The SGDebug line count is taken before the click; an equal count afterwards means the
        // replaced ad logged nothing.
        first.performClick();
        assertEquals(logs, ShadowLog.getLogsForTag("SGDebug").size());

        PriviVex.hideWithScene("shouye");
        // Hiding empties the container at once, with no idle needed.
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void bannerIsAtTheTopInLandscape() {
        // The qualifier is set before the game starts, so the banner container is laid out for
        // landscape.
        RuntimeEnvironment.setQualifiers("+land");
        LaunchActivity game = AppSupport.startGame();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(bannerContainer(game)));
    }

    @Test
    public void exitInterstitialOpensTheAdScreenAndCloseFinishesIt() {
        LaunchActivity game = AppSupport.startGame();
        // exit starts the interaction express activity from the game, and startedNext skips any
        // earlier intents.
        PriviVex.exit(game);
        Intent opened = AppSupport.startedNext(game, JinRiToutTiaoInteractionExpressActivity.class);
        Activity inters = Robolectric.buildActivity(JinRiToutTiaoInteractionExpressActivity.class, opened).setup().get();
        ViewGroup container = inters.findViewById(R.id.nativeADContainer);
        AppSupport.idleUntil(() -> container.getChildCount() == 1);

        inters.findViewById(R.id.closeAd).performClick();
        assertTrue(inters.isFinishing());
        // Close finishes the ad screen and takes the ad view out of its container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardedVideoPaysTheGameAndLoadsTheNext() {
        AppSupport.startGame();
        AppSupport.idleUntil(() -> PriviVex.isAdsReady("fuhuo"));

        PriviVex.showAdsWithScene("fuhuo");
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        // Fifteen seconds of looper time play the video to its end. That reports exactly one
        // adCall script carrying the scene and the videos type.
        idleFor(15000);
        assertEquals(Collections.singletonList("adCall({\"senceName\":\"fuhuo\",\"adsType\":\"videos\"})"),
                Cocos2dxJavascriptJavaBridge.scripts);

        // A tap after the end closes the dialog.
        tap(video);
        assertFalse(video.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // Ready at the first ask: the next ad was loaded on close, not by this call.
        assertTrue(PriviVex.isAdsReady("fuhuo"));
    }

    @Test
    public void videoAsInterstitialShowsTheCachedAdThenLoadsTheNext() {
        AppSupport.startGame();
        AppSupport.idleUntil(() -> PriviVex.isAdsReady("guanka"));

        PriviVex.showAdsWithScene("guanka");
        // The guanka scene shows its video as a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // After one idle the scene is ready again, so the next ad loads after the show.
        assertTrue(PriviVex.isAdsReady("guanka"));
    }

    @Test
    public void splashShowsTheAdThenOpensTheGameAndOnlyFinishesOnReturn() throws Exception {
        AppSupport.startGame();
        // Once the game is up, AdsProxy reports this network's splash class.
        assertEquals(JinRiTouTiaoSplashActivity.class, AdsProxy.getInstance().getSplashClass());

        ActivityController<JinRiTouTiaoSplashActivity> firstController = splash(new Intent());
        JinRiTouTiaoSplashActivity first = firstController.get();
        ViewGroup container = first.findViewById(R.id.splash_container);
        AppSupport.idleUntil(() -> container.getChildCount() == 1);
        // After the ad shows, 5 s of looper time end the splash, which finishes and opens the
        // game.
        idleFor(5000);
        assertTrue(first.isFinishing());
        assertEquals(LaunchActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Back from the background: the game opens the splash with jumpGame=false.
        firstController.pause().stop().destroy();
        // Stopping and restarting the game makes it start the splash again, this time with
        // jumpGame false.
        AppSupport.game.pause().stop().restart();
        Intent again = shadowOf(AppSupport.game.get()).getNextStartedActivity();
        assertFalse(again.getBooleanExtra("jumpGame", true));
        JinRiTouTiaoSplashActivity back = splash(again).get();
        ViewGroup backContainer = back.findViewById(R.id.splash_container);
        AppSupport.idleUntil(() -> backContainer.getChildCount() == 1);
        ((ViewGroup) backContainer.getChildAt(0)).getChildAt(0).performClick();
        // With jumpGame false, clicking the ad finishes the splash without opening the game again.
        assertTrue(back.isFinishing());
        assertNull(AppSupport.startedNext(back, LaunchActivity.class));

        // A load slower than the splash's 3 s timeout goes on to the game.
        TTAdSdk.loadMillis = 4000;
        JinRiTouTiaoSplashActivity slow = splash(new Intent()).get();
        // With a 4 s load, 3 s of looper time reach the timeout before the ad arrives.
        idleFor(3000);
        assertTrue(slow.isFinishing());
        assertNotNull(AppSupport.startedNext(slow, LaunchActivity.class));
    }

    @Test
    public void missingCodeIdsLoadNothingAndShowNothing() throws Exception {
        JSONObject params = AppSupport.ads.config.getJSONObject("params");
        for (String type : new String[]{"banners", "inters", "videos", "videos2inters", "splash"}) {
            // Removes each ad type's net 39 code id, for example banners_39_AdsID, before the game
            // starts and loads its config.
            params.remove(type + "_39_AdsID");
        }
        LaunchActivity game = AppSupport.startGame();
        assertFalse(PriviVex.isAdsReady("fuhuo"));
        assertFalse(PriviVex.isAdsReady("guanka"));
        // The scenes are not ready before the idle or after it, so no load succeeds without a code
        // id.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PriviVex.isAdsReady("fuhuo"));
        assertFalse(PriviVex.isAdsReady("guanka"));

        int dialogs = ShadowDialog.getShownDialogs().size();
        PriviVex.showAdsWithScene("fuhuo");
        PriviVex.showAdsWithScene("guanka");
        PriviVex.showAdsWithScene("shouye");
        shadowOf(Looper.getMainLooper()).idle();
        // The shown-dialog count is unchanged and the banner container stays empty.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals(0, bannerContainer(game).getChildCount());

        JinRiTouTiaoSplashActivity failed = splash(new Intent()).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The splash finishes at once and still goes on to the game, sending no script.
        assertTrue(failed.isFinishing());
        assertNotNull(AppSupport.startedNext(failed, LaunchActivity.class));
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());
    }
}
