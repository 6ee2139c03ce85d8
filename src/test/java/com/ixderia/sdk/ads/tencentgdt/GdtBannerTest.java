/*
 * Tests the banner scene. Showing shouye attaches a visible UnifiedBannerView to the game window
 * without sending any script to the game, and hiding removes it. A show through AdsProxy reports
 * STATE_SHOWN with the banners type key.
 */
package com.ixderia.sdk.ads.tencentgdt;

import com.ixderia.AppSupport;
import com.ixderia.PriviVex;
import com.ixderia.superbrain.LaunchActivity;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.plugin.ads.ISGAdsCallback;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GdtBannerTest {
    @Before
    public void setUp() throws Exception {
        AppSupport.startServers();
        GdtConfig.onlyGdt();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void bannerShowsOnTheGameAndHidesAgain() {
        LaunchActivity game = AppSupport.startGame();
        // The list is cleared after startGame, so the emptiness check below counts only scripts
        // sent by the banner.
        Cocos2dxJavascriptJavaBridge.scripts.clear();

        PriviVex.showAdsWithScene("shouye");
        GdtConfig.idle();
        // find searches the whole decor tree and returns null when no banner is attached, which
        // the hide check relies on.
        UnifiedBannerView banner = GdtConfig.find(game.getWindow().getDecorView(), UnifiedBannerView.class);
        assertTrue(banner.isShown());
        assertTrue(Cocos2dxJavascriptJavaBridge.scripts.isEmpty());

        PriviVex.hideWithScene("shouye");
        assertNull(GdtConfig.find(game.getWindow().getDecorView(), UnifiedBannerView.class));

        final List<String> events = new ArrayList<String>();
        AdsProxy.getInstance().showWithScene("shouye", (state, bundle) -> events.add(state + " " + bundle.getString("adsTypeKey")));
        GdtConfig.idle();
        // The callback joins the state and the bundle's adsTypeKey, so the first event must read
        // STATE_SHOWN followed by " banners".
        assertEquals(ISGAdsCallback.STATE_SHOWN + " banners", events.get(0));
    }
}
