/*
 * Converts dp to pixels by the screen density, rounding to nearest: 10 dp at density 1.5 gives
 * 15.5, cast down to 15.
 */
package com.app.jalibrary.utils;

import android.content.Context;

public class DisplayMetricsUtil {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
