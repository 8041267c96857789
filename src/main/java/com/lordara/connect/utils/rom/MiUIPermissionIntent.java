/*
 * Builds an explicit intent for the MIUI security center's AppPermissionsEditorActivity, with the
 * editor action and the calling app's package name in "extra_pkgname".
 */
package com.lordara.connect.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * 功能：小米 应用权限管理
 */

public class MiUIPermissionIntent extends Intent {


    private static final String packageName = "com.miui.securitycenter";
    private static final String className = "com.miui.permcenter.permissions.AppPermissionsEditorActivity";

    private static final String action = "miui.intent.action.APP_PERM_EDITOR";
    private static final String extraKey = "extra_pkgname";

    public MiUIPermissionIntent(Context context) {

        // The three calls set separate fields of the intent, so their order does not change the
        // result.
        this.setAction(action);
        this.putExtra(extraKey, context.getPackageName());
        this.setClassName(packageName, className);
    }
}
