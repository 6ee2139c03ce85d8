package com.soul.sdk.utils;

public class Arrays {

    /**
     * True when value equals one of the array's elements.
     */
    public static boolean contain(String[] array, String value) {
        // A null array or a null value gives false. Null elements are skipped.
        if (array == null) {
            return false;
        }
        for (String s : array) {
            if (s != null && s.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
