package com.ixderia.sgsdkproject.sgtool;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding; the key is the given bytes zero-padded (or cut) to 16 bytes.
 */
public class AES {

    public static String decrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // copyOf zero-pads or cuts to 16 bytes, so this is always AES-128; a 20-byte key uses only
        // its first 16.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
        // doFinal throws on a wrong key or bad padding. The plaintext is read as UTF-8.
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
