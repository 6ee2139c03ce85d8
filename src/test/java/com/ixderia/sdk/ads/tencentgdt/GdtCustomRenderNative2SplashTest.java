package com.ixderia.sdk.ads.tencentgdt;

import android.app.Activity;

import com.androidquery.util.Constants;
import com.ixderia.sdk.ads.tencentgdt.activitys.CustomRenderNative2SplashActivity;
import com.naodong.game.lingyou64.R;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        return splash.findViewById(R.id.img_poster).getTag(Constants.TAG_URL) != null;
    }
}
