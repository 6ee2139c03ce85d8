package com.ixderia.sdk.ads.tencentgdt.tools;

import android.content.Context;

public class DensityUtil {
    /**
     * Converts dp to pixels for the screen of the given context, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 2 dp at density 2.75 gives 5.5 + 0.5, which is 6 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
