/*
 * Stand-in for MultiDex: the platform here loads every dex file itself, so install does nothing.
 */
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    /**
     * Empty, unlike the library, which loads secondary dex files before API 21.
     */
    public static void install(Context context) {
    }
}
