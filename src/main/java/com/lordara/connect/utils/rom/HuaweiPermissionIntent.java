/*
 * Builds an explicit intent aimed at a fixed activity in the Huawei system manager package,
 * carrying the calling app's package name under the "packageName" extra.
 */
package com.lordara.connect.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * 华为
 */
public class HuaweiPermissionIntent extends Intent {


    private static final String packageName = "com.huawei.systemmanager";
    private static final String className = "com.huawei.permissionmanager.ui.MainActivity";
    private static final String extraKey = "packageName";

    /**
     * No action is set, so the class name alone selects the target; startActivity throws
     * ActivityNotFoundException when that component is not installed.
     */
    public HuaweiPermissionIntent(Context context) {

        this.putExtra(extraKey, context.getPackageName());
        this.setClassName(packageName, className);
    }
}
