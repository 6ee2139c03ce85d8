/*
 * Shared splash test, run once for each subclass. Each subclass supplies the splash type to weight
 * first, the activity the router must open, the id of its skip or time label, and a check that the
 * ad is on screen. The test goes from logo through privacy, permissions and the router to that
 * splash. It checks the ad and label, lets the splash finish into the game exactly once, and
 * checks that every logged ad network is 25. It then brings the game back from the background and
 * checks that the reopened splash only finishes.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixderia.AppSupport;
import com.ixderia.sdk.ads.struct.AnalyseConstant;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.superbrain.LaunchActivity;
import com.ixderia.superbrain.LogoActivity;
import com.ixderia.superbrain.SplashActivity;
import com.qq.e.ads.nativ.NativeAD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One splash type configured best: the router opens it, it shows, then the game once. */
abstract class GdtSplashCase {
    /**
     * The adTypeName passed to GdtConfig.onlyGdt, so that its net-25 rows get weight 100.
     */
    abstract String type();

    /**
     * The activity class the router must start for that type.
     */
    abstract Class<? extends Activity> screen();

    /** The skip/remaining-time label. */
    abstract int label();

    /** Whether the screen shows the loaded ad. */
    abstract boolean adShown(Activity splash);

    @Before
    public void setUp() throws Exception {
        // The field is static and GdtCustomRenderNative2SplashTest sets it to 4000 in its own
        // test, so it is reset here.
        NativeAD.loadMillis = 0;
        AppSupport.startServers();
        GdtConfig.onlyGdt(type());
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void splashShowsItsAdThenOpensTheGameOnce() {
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
        // Agrees to the privacy dialog that the logo screen shows during setup.
        AppSupport.click(AppSupport.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        AppSupport.answerPermissions(logo.get(), true);
        AppSupport.idleUntil(() -> SGAdsProxy.getInstance().isConfigLoaded()
                && AppSupport.startedNext(logo.get(), SplashActivity.class) != null);
        ActivityController<SplashActivity> router = Robolectric.buildActivity(SplashActivity.class,
                AppSupport.startedNext(logo.get(), SplashActivity.class)).setup();
        Intent toAd = shadowOf(router.get()).getNextStartedActivity();
        // The router's first started activity must be this type's screen, which shows that the
        // weighting chose it.
        assertEquals(screen().getName(), toAd.getComponent().getClassName());

        ActivityController<? extends Activity> splash = Robolectric.buildActivity(screen(), toAd).setup();
        // After one second of looper time, the ad must be shown and the label must be visible with
        // its prefix text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView label = splash.get().findViewById(label());
        assertTrue(adShown(splash.get()));
        assertEquals(View.VISIBLE, label.getVisibility());
        assertTrue(label.getText().toString().startsWith("点击"));

        // After ten more seconds, the splash must have finished and started LaunchActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(splash.get().isFinishing());
        Intent toGame = AppSupport.startedNext(splash.get(), LaunchActivity.class);
        assertNotNull(toGame);
        // Consumes the start, so the next lookup could only find a second LaunchActivity start,
        // which must not exist.
        shadowOf(splash.get()).getNextStartedActivity();
        assertNull(AppSupport.startedNext(splash.get(), LaunchActivity.class));
        // Every logged message that names an ad network must name 25. The failing message is shown
        // as soon as one mentions ADS_NETTYPE with another value.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyseConstant.SGADSLOGTAG)) {
            assertFalse(item.msg, item.msg.contains(AnalyseConstant.ADS_NETTYPE + "=") && !item.msg.contains(AnalyseConstant.ADS_NETTYPE + "=25"));
        }

        // Back from the background, the game opens the splash again, which then only finishes.
        logo.pause().stop().destroy();
        router.pause().stop().destroy();
        splash.pause().stop().destroy();
        ActivityController<LaunchActivity> game = Robolectric.buildActivity(LaunchActivity.class, toGame).setup();
        // pause, stop and restart take the game to the background and back. The game must then
        // start the splash again with jumpGame false. The default of true makes a missing extra
        // fail the check.
        game.pause().stop().restart();
        Intent again = shadowOf(game.get()).getNextStartedActivity();
        assertFalse(again.getBooleanExtra("jumpGame", true));
        Activity second = Robolectric.buildActivity(screen(), again).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(second.isFinishing());
        // Opened without jumpGame, the second splash must finish without starting the game again.
        assertNull(AppSupport.startedNext(second, LaunchActivity.class));
    }
}
