/*
 * Runs the shared splash test for the native2splash type, shown on Native2SplashActivity with
 * remainTime as its label.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.ixderia.sdk.ads.tencentgdt.activitys.Native2SplashActivity;
import com.naodong.game.lingyou64.R;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GdtNative2SplashTest extends GdtSplashCase {
    String type() {
        return "native2splash";
    }

    Class<? extends Activity> screen() {
        return Native2SplashActivity.class;
    }

    int label() {
        return R.id.remainTime;
    }

    boolean adShown(Activity splash) {
        // getChildAt(0) is null for an empty container and null instanceof is false, so an empty
        // container counts as not shown.
        return ((ViewGroup) splash.findViewById(R.id.nativeADContainer)).getChildAt(0) instanceof NativeExpressADView;
    }
}
