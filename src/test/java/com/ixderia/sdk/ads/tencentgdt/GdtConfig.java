/*
 * Helpers for the GDT tests. They edit AppSupport.ads.config in place, read its params, idle the
 * main looper and search view trees. Every test here calls onlyGdt after AppSupport.startServers
 * and before the app starts.
 */
package com.ixderia.sdk.ads.tencentgdt;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ixderia.AppSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import static org.robolectric.Shadows.shadowOf;

/** Ads config for the GDT tests: only net 25 rows, the given types weighted first. */
final class GdtConfig {
    /**
     * Keeps only the rows whose adnettype is "25" and sets weight 100 on those whose adTypeName is
     * one of first. With no arguments it only filters. Kept rows are the same JSONObject
     * instances, changed in place, and getString throws if a row lacks either key.
     */
    static void onlyGdt(String... first) throws Exception {
        JSONArray ads = AppSupport.ads.config.getJSONArray("ads");
        JSONArray kept = new JSONArray();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject row = ads.getJSONObject(i);
            if ("25".equals(row.getString("adnettype"))) {
                for (String type : first) {
                    if (type.equals(row.getString("adTypeName"))) {
                        row.put("weight", 100);
                    }
                }
                kept.put(row);
            }
        }
        AppSupport.ads.config.put("ads", kept);
    }

    /**
     * Throws JSONException if params or the key is missing, and the test then fails with an error.
     */
    static String param(String key) throws Exception {
        return AppSupport.ads.config.getJSONObject("params").getString(key);
    }

    /**
     * Runs the main looper's tasks that are due now, without moving the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the given class under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
