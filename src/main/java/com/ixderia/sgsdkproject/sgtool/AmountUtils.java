package com.ixderia.sgsdkproject.sgtool;

import java.math.BigDecimal;

public class AmountUtils {

    /**
     * Fen to yuan: "600" gives "6", "1" gives "0.01". Bad input throws NumberFormatException.
     */
    public static String changeF2Y(String fen) {
        // Exact shift, no rounding. Without toPlainString, "1000" would print as 1E+1; with it, it
        // gives "10".
        return new BigDecimal(fen.trim()).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
