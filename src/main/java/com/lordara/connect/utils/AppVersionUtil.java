/*
 * Reads the app's own package data from PackageManager. The version name and code come through
 * getPackageInfo, and the Linux uid comes from the application info. Each getter returns a
 * fallback value instead of throwing when the package can't be found.
 */
package com.lordara.connect.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version and its Linux user id (for the traffic statistics).
 */
public class AppVersionUtil {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null lets both version getters fall back: "" for the name and 0 for the code.
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName may also be null in a found package, which gives "" too.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * @return the app's uid, or -1 when it can't be read
     */
    public static int getAppUID(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            return info.uid;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
