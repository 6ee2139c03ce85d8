package com.ixderia.sgsdk.sgtool;

import android.text.TextUtils;

import com.ixderia.sgsdk.sgsdk.SGHttpSimpleListener;

import java.security.SecureRandom;

/**
 * Local checks before a request; a failed check answers the listener with -1 and a message.
 */
public class SGLoginUtils {

    /**
     * SecureRandom, so one generated password cannot be predicted from earlier ones.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Leaves out l and o, and the digits 0 and 1, so guests can read back the characters without
     * confusing them.
     */
    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyz";
    private static final String DIGITS = "23456789";

    /** Password: 6 to 20 characters. */
    public static boolean checkCompleteForPsw(String psw, SGHttpSimpleListener listener) {
        if (TextUtils.isEmpty(psw)) {
            listener.onRequestCallback(-1, "密码不能为空");
            return false;
        }
        // length() counts UTF-16 units, so a character outside the BMP counts as 2.
        if (psw.length() < 6 || psw.length() > 20) {
            listener.onRequestCallback(-1, "密码长度应在6~20之间");
            return false;
        }
        return true;
    }

    /** Phone: 11 digits starting with 1. */
    public static boolean checkCompleteForPhone(String phone, SGHttpSimpleListener listener) {
        if (TextUtils.isEmpty(phone)) {
            listener.onRequestCallback(-1, "手机号不能为空");
            return false;
        }
        // matches() must cover the whole string, so spaces or a +86 prefix fail.
        if (!phone.matches("1\\d{10}")) {
            listener.onRequestCallback(-1, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /** A guest account name: a letter first, then letters and digits, 10 characters. */
    public static String CreateRandomUserName() {
        // "yk" plus 8 gives 10 characters.
        return "yk" + random(LETTERS + DIGITS, 8);
    }

    /** A guest password of 8 letters and digits (passes checkCompleteForPsw). */
    public static String CreateRandomPassword() {
        return random(LETTERS + DIGITS, 8);
    }

    private static String random(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // 32 possible characters per position, so 8 positions give 32^8 = 2^40 combinations.
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
