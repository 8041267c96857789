/*
 * Builds an explicit intent for the MIUI security center's permissions editor, setting both the
 * editor action and a fixed component, with the calling app's package name in "extra_pkgname".
 */
package com.lordara.connect.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * 功能：小米 应用权限管理
 */

public class MiUI8PermissionIntent extends Intent {


    private static final String packageName = "com.miui.securitycenter";
    private static final String className = "com.miui.permcenter.permissions.PermissionsEditorActivity";

    private static final String action = "miui.intent.action.APP_PERM_EDITOR";
    private static final String extraKey = "extra_pkgname";

    public MiUI8PermissionIntent(Context context) {

        super();
        this.setAction(action);
        this.putExtra(extraKey, context.getPackageName());
        // Because a component is set, resolution goes straight to this activity; the class name is
        // the only difference from MiUIPermissionIntent.
        this.setClassName(packageName, className);
    }
}
