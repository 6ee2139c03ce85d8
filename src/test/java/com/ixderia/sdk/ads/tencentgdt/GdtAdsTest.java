/*
 * Exercises the ad screens with the config limited to net-25 rows: interstitial, rewarded video,
 * express and custom-render interstitials, and the ordering of ads of one type by weight. Each
 * test starts from a running game and shows a scene through PriviVex or AdsProxy. It then builds
 * by hand the activity the game started, from its intent, and idles the main looper so loads and
 * callbacks run. Results are read from the views, from ISGAdsCallback states and from the scripts
 * sent to Cocos2dxJavascriptJavaBridge.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.util.Constants;
import com.ixderia.AppSupport;
import com.ixderia.PriviVex;
import com.ixderia.sdk.ads.proxy.SGAdsProxy;
import com.ixderia.sdk.ads.struct.AdsInfo;
import com.ixderia.sdk.ads.tencentgdt.activitys.CustomRenderNative2IntersActivity;
import com.ixderia.sdk.ads.tencentgdt.activitys.InterstitialActivity;
import com.ixderia.sdk.ads.tencentgdt.activitys.Native2IntersActivity;
import com.ixderia.superbrain.LaunchActivity;
import com.naodong.game.lingyou64.R;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.soul.sdk.plugin.ads.AdsProxy;
import com.soul.sdk.plugin.ads.ISGAdsCallback;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GdtAdsTest {
    private LaunchActivity game;
    /**
     * This is the bridge's static script list, shared with the app. It is cleared in setUp after
     * the game starts, so each test sees only its own scripts.
     */
    private final List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts;

    @Before
    public void setUp() throws Exception {
        // The field is static and a test below sets it to 4000, so it is reset here before
        // anything starts.
        NativeAD.loadMillis = 0;
        AppSupport.startServers();
        GdtConfig.onlyGdt();
        game = AppSupport.startGame();
        scripts.clear();
    }

    @After
    public void tearDown() {
        AppSupport.server.stop();
    }

    @Test
    public void interstitialShowsWhenReceivedAndBackClosesIt() {
        PriviVex.showAdsWithScene("tuichu");
        // Robolectric does not launch the activity the game asked for. The test builds it from the
        // intent the game started, and setup runs it to resumed.
        InterstitialActivity inters = Robolectric.buildActivity(InterstitialActivity.class,
                AppSupport.startedNext(game, InterstitialActivity.class)).setup().get();
        ViewGroup content = inters.findViewById(android.R.id.content);
        GdtConfig.idle();
        // One child in the content view means the loaded ad view was attached.
        assertEquals(1, content.getChildCount());

        inters.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        GdtConfig.idle();
        assertEquals(0, content.getChildCount());
        assertTrue(inters.isFinishing());
        // The close is reported to the game as an adCall script carrying the scene name and the ad
        // type inters.
        assertEquals("adCall({\"senceName\":\"tuichu\",\"adsType\":\"inters\"})", scripts.get(0));

        // Back while the ad is still loading leaves the blank screen and reports the close.
        final List<Integer> states = new ArrayList<Integer>();
        AdsProxy.getInstance().showWithScene("tuichu", (state, bundle) -> states.add(state));
        // Only create() runs here. The activity is not resumed and the looper is not idled, so
        // Back arrives before any load callback.
        ActivityController<InterstitialActivity> loading = Robolectric.buildActivity(InterstitialActivity.class,
                AppSupport.startedNext(game, InterstitialActivity.class)).create();
        loading.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(loading.get().isFinishing());
        loading.destroy();
        GdtConfig.idle();
        // The callback must receive exactly one state, STATE_CLOSED, and nothing for a show.
        assertEquals(Collections.singletonList(ISGAdsCallback.STATE_CLOSED), states);
    }

    @Test
    public void rewardedVideoRewardsOnceAndLoadsAgain() {
        // idleUntil is given isAdsReady so that the video is loaded before it is shown.
        AppSupport.idleUntil(() -> PriviVex.isAdsReady("fuhuo"));
        PriviVex.showAdsWithScene("fuhuo");
        GdtConfig.idle();
        // One adCall script with adsType videos is expected for the single completed show.
        assertEquals(1, scripts.size());
        assertEquals("adCall({\"senceName\":\"fuhuo\",\"adsType\":\"videos\"})", scripts.get(0));
        // The scene is ready again right after showing, so a replacement video is expected to have
        // loaded.
        assertTrue(PriviVex.isAdsReady("fuhuo"));

        // After the clock moves 31 minutes, the loaded video must no longer count as ready.
        // Showing the scene then adds no script, so the size stays 1, and a new video becomes
        // ready.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        assertFalse(PriviVex.isAdsReady("fuhuo"));
        PriviVex.showAdsWithScene("fuhuo");
        GdtConfig.idle();
        assertTrue(PriviVex.isAdsReady("fuhuo"));
        assertEquals(1, scripts.size());
    }

    @Test
    public void expressInterstitialShowsItsCloseAfterExposure() {
        PriviVex.showAdsWithScene("jiesuan");
        ActivityController<Native2IntersActivity> controller = Robolectric.buildActivity(Native2IntersActivity.class,
                AppSupport.startedNext(game, Native2IntersActivity.class)).create();
        Native2IntersActivity inters = controller.get();
        View close = inters.findViewById(R.id.closeAd);
        // Before the screen starts, the close button must be invisible.
        assertEquals(View.INVISIBLE, close.getVisibility());

        // Only after start, resume, visible and an idle are the express view attached and shown
        // and the close made visible.
        controller.start().resume().visible();
        GdtConfig.idle();
        ViewGroup container = inters.findViewById(R.id.nativeADContainer);
        assertTrue(container.getChildAt(0).isShown() && container.getChildAt(0) instanceof NativeExpressADView);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(inters.isFinishing());
    }

    @Test
    public void customRenderInterstitialFillsFromTheAdAndReportsTheTap() throws Exception {
        final List<Integer> states = new ArrayList<Integer>();
        AdsProxy.getInstance().showWithScene("choujiang", (state, bundle) -> states.add(state));
        CustomRenderNative2IntersActivity inters = Robolectric.buildActivity(CustomRenderNative2IntersActivity.class,
                AppSupport.startedNext(game, CustomRenderNative2IntersActivity.class)).setup().get();
        GdtConfig.idle();

        // The ad content is expected to derive from the configured ID plus "-1". For an ID X, the
        // name reads "Ad X-1" and the image URLs end in X-1/icon.png and X-1/poster.png.
        String ad = GdtConfig.param("customRenderNative2inters_25_AdsID") + "-1";
        assertEquals("Ad " + ad, ((TextView) inters.findViewById(R.id.text_name)).getText().toString());
        assertTrue(((TextView) inters.findViewById(R.id.text_desc)).getText().toString().contains(ad));
        assertTrue(((String) inters.findViewById(R.id.img_logo).getTag(Constants.TAG_URL)).endsWith(ad + "/icon.png"));
        assertTrue(((String) inters.findViewById(R.id.img_poster).getTag(Constants.TAG_URL)).endsWith(ad + "/poster.png"));

        // A tap on the container must report STATE_CLICKED as the latest state.
        inters.findViewById(R.id.nativeADContainer).performClick();
        assertEquals(ISGAdsCallback.STATE_CLICKED, (int) states.get(states.size() - 1));
        inters.findViewById(R.id.closeAd).performClick();
        assertTrue(inters.isFinishing());

        // An ad that loads after the 3 s timeout closed the screen is never seen: nothing is reported.
        NativeAD.loadMillis = 4000;
        states.clear();
        AdsProxy.getInstance().showWithScene("choujiang", (state, bundle) -> states.add(state));
        CustomRenderNative2IntersActivity slow = Robolectric.buildActivity(CustomRenderNative2IntersActivity.class,
                AppSupport.startedNext(game, CustomRenderNative2IntersActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(slow.isFinishing());
        assertEquals(new ArrayList<Integer>(), states);
    }

    @Test
    public void adsOfOneTypeSortHeaviestFirstAndKeepTheirOrderAtEqualWeight() {
        // The 32 ads alternate weight 1 for even i and weight 2 for odd i. A stable heaviest-first
        // sort therefore gives keys 1, 3, ..., 31 followed by 0, 2, ..., 30.
        for (int i = 0; i < 32; i++) {
            AdsInfo info = new AdsInfo();
            info.adTypeName = "many";
            info.key = String.valueOf(i);
            info.weight = 1 + i % 2;
            SGAdsProxy.getInstance().getAdsInfos().add(info);
        }
        List<AdsInfo> sorted = SGAdsProxy.getInstance().getAdsInfos("many");
        for (int i = 0; i < 32; i++) {
            // Worked: position 0 holds key 1, 15 holds key 31, 16 holds key 0 and 31 holds key 30.
            // Ads of equal weight keep their insertion order.
            assertEquals(String.valueOf(i < 16 ? 2 * i + 1 : 2 * (i - 16)), sorted.get(i).key);
        }
    }
}
