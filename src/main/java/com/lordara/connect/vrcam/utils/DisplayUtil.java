/*
 * Converts dp to whole pixels, rounding to nearest by adding 0.5 before truncation.
 */
package com.lordara.connect.vrcam.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
