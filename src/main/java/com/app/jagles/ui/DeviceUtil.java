/*
 * Reads the display's pixel size and density, and converts between dp and pixels, rounding to the
 * nearest whole number. The first two methods go through the given context's WindowManager and
 * default display. The converters read the system resources' density instead, so they need no
 * context.
 */
package com.app.jagles.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * @Title: DeviceUtil.java
 * @Description: 1、获取手机分辨率 <br>
 *               2、dp与px之间的相互转换算法
 */
public class DeviceUtil {
    /**
     * 获取分辨率
     * 
     * @param context Context
     */
    public static int[] getScreenResolution(Context context) {
        // Index 0 holds the width and index 1 the height, in pixels, as the default display
        // reports them.
        int[] screenWH = new int[2];
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWH[0] = outMetrics.widthPixels;
        screenWH[1] = outMetrics.heightPixels;
        return screenWH;
    }

    /**
     * 获得屏幕密度
     * 
     * @param activity
     */
    public static float getDensity(Context activity) {
        float density;
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        density = outMetrics.density;
        return density;
    }

    /**
     * dip转换px
     * 
     * @param dipValue
     */
    public static int dip2px(float dipValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * px转换dip
     * 
     * @param pxValue
     */
    public static int px2dip(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // The same rounding in reverse: 5 px at density 1.5 is about 3.33, plus 0.5 is 3.83, which
        // truncates to 3.
        return (int) (pxValue / scale + 0.5f);
    }
}
