/*
 * Runs the shared splash test for the plain splash type on GdtSplashActivity, with skip_view as
 * its label.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.naodong.game.lingyou64.R;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtSplashTest extends GdtSplashCase {
    String type() {
        return "splash";
    }

    Class<? extends Activity> screen() {
        return GdtSplashActivity.class;
    }

    int label() {
        return R.id.skip_view;
    }

    boolean adShown(Activity splash) {
        // Exactly one child in splash_container counts as the ad being shown.
        return ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount() == 1;
    }
}
