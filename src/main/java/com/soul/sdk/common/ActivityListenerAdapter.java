package com.soul.sdk.common;

import android.content.Intent;

/**
 * The game activity's lifecycle as SGProxy hands it on; every call does nothing by default.
 */
public class ActivityListenerAdapter {
    /**
     * Passed on unchanged from SGProxy.onActivityResult; data can be null, as in
     * Activity.onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onBackPressed() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
