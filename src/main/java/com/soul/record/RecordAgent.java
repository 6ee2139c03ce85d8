/*
 * Returns a stable per-install id, a UUID without dashes, made once and then read back from
 * private preferences.
 */
package com.soul.record;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class RecordAgent {

    /** A per-install id, made on first use and kept in SharedPreferences. */
    public static synchronized String getAuit(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sg_record", Context.MODE_PRIVATE);
        String auit = prefs.getString("auit", null);
        if (auit == null) {
            auit = UUID.randomUUID().toString().replace("-", "");
            // commit writes synchronously, so the id is stored before it is returned; the class
            // lock stops two threads making different ids.
            prefs.edit().putString("auit", auit).commit();
        }
        return auit;
    }
}
