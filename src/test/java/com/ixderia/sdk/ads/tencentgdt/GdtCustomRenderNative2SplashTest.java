/*
 * Runs the shared splash test for the customRenderNative2splash type and adds a case where the ad
 * loads only after the screen has given up. The ad counts as shown once the poster view carries a
 * URL tag.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.app.Activity;
import android.os.Looper;

import com.androidquery.util.Constants;
import com.ixderia.AppSupport;
import com.ixderia.sdk.ads.tencentgdt.activitys.CustomRenderNative2SplashActivity;
import com.ixderia.superbrain.LaunchActivity;
import com.naodong.game.lingyou64.R;
import com.qq.e.ads.nativ.NativeAD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GdtCustomRenderNative2SplashTest extends GdtSplashCase {
    String type() {
        return "customRenderNative2splash";
    }

    Class<? extends Activity> screen() {
        return CustomRenderNative2SplashActivity.class;
    }

    int label() {
        return R.id.remainTime;
    }

    boolean adShown(Activity splash) {
        // A non-null TAG_URL on the poster view is taken as proof that ad content was bound.
        return splash.findViewById(R.id.img_poster).getTag(Constants.TAG_URL) != null;
    }

    @Test
    public void anAdLoadedAfterTheTimeoutIsNotShownAndTheGameOpensOnce() {
        AppSupport.startGame();
        // loadMillis of 4000 is longer than the 3 s idled next, so the screen must finish and open
        // the game before the ad arrives.
        NativeAD.loadMillis = 4000;
        Activity splash = Robolectric.buildActivity(screen()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertNotNull(AppSupport.startedNext(splash, LaunchActivity.class));
        // Consumes the recorded game start, so the later check can only find a second one.
        shadowOf(splash).getNextStartedActivity();

        // Ten more seconds let the late load complete. The poster must still be unbound and the
        // game must not open again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(adShown(splash));
        assertNull(AppSupport.startedNext(splash, LaunchActivity.class));
    }
}
