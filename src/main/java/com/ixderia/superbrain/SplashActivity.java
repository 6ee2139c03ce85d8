package com.ixderia.superbrain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soul.sdk.plugin.ads.AdsProxy;

/**
 * Splash router: opens the best configured splash ad, which goes on to the game, or the game
 * itself when no splash ad is configured.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class next = null;
        // Any failure of the ad proxy falls back to LaunchActivity instead of leaving the splash
        // open.
        try {
            next = AdsProxy.getInstance().getSplashClass();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(new Intent(this, next != null ? next : LaunchActivity.class));
        // Finished, so back from the next screen does not return here.
        finish();
    }
}
