/*
 * Computes lowercase hex MD5 digests, either of a string's UTF-8 bytes or of a map's non-null
 * values joined in iteration order. The map form builds that string and hands it to the string
 * form.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class MD5Utils {

    /** Lowercase hex MD5 of the UTF-8 text. */
    public static String getMD5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as ff, and %02x pads to
                // two digits, which makes the result always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on every Java platform, so this is not expected; it is
            // rethrown unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    /** Request signature: MD5 of the values concatenated in the map's key order. */
    public static String getMD5String(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Object value : map.values()) {
            if (value != null) {
                // Values are joined with no separator, so "12","3" and "1","23" both give "123"
                // and the same hash.
                sb.append(value);
            }
        }
        return getMD5String(sb.toString());
    }
}
