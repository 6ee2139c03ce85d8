package com.ixderia.sdk.ads.util;

public class Arrays {

    /**
     * True when value equals one of the array's elements.
     */
    public static boolean contain(String[] array, String value) {
        // Null handling is that of com.soul.sdk.utils.Arrays.contain.
        return com.soul.sdk.utils.Arrays.contain(array, value);
    }
}
