/*
 * Builds an intent that opens the system settings page for the calling app, with
 * FLAG_ACTIVITY_NEW_TASK set so it can also be started from a context that is not an activity.
 * Which form it takes is chosen from the API level read at construction.
 */
package com.lordara.connect.utils.rom;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * 功能：进入应用程序的默认设置界面
 */
public class CommonPermissionIntent extends Intent {


    private static final String packageName = "com.android.settings";
    private static final String className = "com.android.settings.InstalledAppDetails";
    private static final String action = "android.settings.APPLICATION_DETAILS_SETTINGS";
    private static final String scheme = "package";
    private static final String extraKey = "com.android.settings.ApplicationPkgName";

    public CommonPermissionIntent(Context context) {

        this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final int apiLevel = Build.VERSION.SDK_INT;
        // On API 9 and up it uses the public details action with a "package:<name>" URI; below
        // that it targets the settings activity by class name and passes the package name as an
        // extra.
        if (apiLevel >= 9) { // 2.3（ApiLevel 9）以上，使用SDK提供的接口
            this.setAction(action);
            Uri uri = Uri.fromParts(scheme, context.getPackageName(), null);
            this.setData(uri);
        } else { // 2.3以下，使用非公开的接口（查看InstalledAppDetails源码）
            this.setAction(Intent.ACTION_VIEW);
            this.setClassName(packageName, className);
            this.putExtra(extraKey, context.getPackageName());

        }

    }
}
