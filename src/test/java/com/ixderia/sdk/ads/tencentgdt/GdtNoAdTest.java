/*
 * Checks the case where the splash, native2inters and inters ad IDs are removed and the videos ID
 * is set to "0". Every ad screen must open empty and finish, and the splash must still lead on to
 * the game. The rewarded video must never become ready and must send no script. Each screen is
 * built by hand from the intent that the previous one started.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.content.Intent;
import android.view.ViewGroup;

import com.ixderia.AppSupport;
import com.ixderia.PriviVex;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.tencentgdt.activitys.InterstitialActivity;
import com.ixderia.sdk.ads.tencentgdt.activitys.Native2IntersActivity;
import com.ixderia.superbrain.LaunchActivity;
import com.ixderia.superbrain.LogoActivity;
import com.ixderia.superbrain.SplashActivity;
import com.naodong.game.lingyou64.R;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GdtNoAdTest {
    @Before
    public void setUp() throws Exception {
        AppSupport.startServers();
        // Splash rows get weight 100, and the router is expected to open GdtSplashActivity, which
        // then has no ID to load.
        GdtConfig.onlyGdt("splash");
        JSONObject params = AppSupport.ads.config.getJSONObject("params");
        params.remove("splash_25_AdsID");
        params.remove("native2inters_25_AdsID");
        params.remove("inters_25_AdsID");
        // The videos ID is kept but set to "0". The test expects this to behave like having no
        // video.
        params.put("videos_25_AdsID", "0");
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void withoutAnAdIdNothingShowsAndTheSplashGoesStraightOn() {
        LogoActivity logo = AppSupport.openLogoAndAgree();
        AppSupport.answerPermissions(logo, true);
        // The router is built only after the ad config has loaded and the logo has started
        // SplashActivity.
        AppSupport.idleUntil(() -> SGAdsProxy.getInstance().isConfigLoaded()
                && AppSupport.startedNext(logo, SplashActivity.class) != null);
        SplashActivity router = Robolectric.buildActivity(SplashActivity.class,
                AppSupport.startedNext(logo, SplashActivity.class)).setup().get();
        GdtSplashActivity splash = Robolectric.buildActivity(GdtSplashActivity.class,
                AppSupport.startedNext(router, GdtSplashActivity.class)).setup().get();
        GdtConfig.idle();
        // An empty splash_container shows that no ad view was added. The splash must still finish
        // and start LaunchActivity.
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        assertTrue(splash.isFinishing());
        Intent toGame = AppSupport.startedNext(splash, LaunchActivity.class);
        assertNotNull(toGame);

        LaunchActivity game = Robolectric.buildActivity(LaunchActivity.class, toGame).setup().get();
        // Cleared so that the final check counts only scripts from the scenes shown below.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        PriviVex.showAdsWithScene("jiesuan");
        Native2IntersActivity inters = Robolectric.buildActivity(Native2IntersActivity.class,
                AppSupport.startedNext(game, Native2IntersActivity.class)).setup().get();
        GdtConfig.idle();
        assertEquals(0, ((ViewGroup) inters.findViewById(R.id.nativeADContainer)).getChildCount());
        assertTrue(inters.isFinishing());

        PriviVex.showAdsWithScene("tuichu");
        InterstitialActivity blank = Robolectric.buildActivity(InterstitialActivity.class,
                AppSupport.startedNext(game, InterstitialActivity.class)).setup().get();
        GdtConfig.idle();
        // The plain interstitial adds its ad directly to android.R.id.content, so zero children
        // there means nothing was shown.
        assertEquals(0, ((ViewGroup) blank.findViewById(android.R.id.content)).getChildCount());
        assertTrue(blank.isFinishing());

        // fuhuo must not be ready either before or after a show, and the show must send no adCall
        // script.
        assertFalse(PriviVex.isAdsReady("fuhuo"));
        PriviVex.showAdsWithScene("fuhuo");
        GdtConfig.idle();
        assertFalse(PriviVex.isAdsReady("fuhuo"));
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());
    }
}
