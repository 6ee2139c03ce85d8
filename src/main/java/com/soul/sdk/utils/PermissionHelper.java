/*
 * Works in two steps around one shared listener. requestPermissions checks each permission the
 * listener lists and either reports success at once or asks the system for only the missing ones
 * under the listener's request code. onRequestPermissionsResult, which the activity's result
 * callback has to pass on, then turns the answer into success or failure.
 */
package com.soul.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the listener's runtime permissions and reports success once all are granted.
 */
public class PermissionHelper {
    private static final PermissionHelper instance = new PermissionHelper();
    private PermissionInterface mListener;

    public static PermissionHelper getInstance() {
        return instance;
    }

    public void setPermissionListener(PermissionInterface listener) {
        mListener = listener;
    }

    /**
     * Without a listener set first, nothing is checked and no outcome is reported.
     */
    public void requestPermissions(Activity activity) {
        if (mListener == null) {
            return;
        }
        List<String> missing = new ArrayList<String>();
        // An empty permission list leaves missing empty, so success is reported at once.
        for (String p : mListener.getPermissions()) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            mListener.requestPermissionsSuccess();
        } else {
            activity.requestPermissions(missing.toArray(new String[0]), mListener.getPermissionsRequestCode());
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results carrying any other request code are ignored, so an activity can pass all of its
        // results here.
        if (mListener == null || requestCode != mListener.getPermissionsRequestCode()) {
            return;
        }
        // Empty results mean the request was interrupted: treated as refused.
        if (grantResults.length == 0) {
            mListener.requestPermissionsFail();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mListener.requestPermissionsFail();
                return;
            }
        }
        mListener.requestPermissionsSuccess();
    }
}
