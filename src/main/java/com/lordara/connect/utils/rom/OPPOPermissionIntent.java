/*
 * Builds an explicit intent for a fixed activity in the ColorOS safe-center package, carrying the
 * calling app's package name under the "packageName" extra.
 */
package com.lordara.connect.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * OPPO
 */
public class OPPOPermissionIntent extends Intent {


    private static final String packageName = "com.coloros.safecenter";
    private static final String className = "com.coloros.safecenter.permission.PermissionManagerActivity";
    private static final String extraKey = "packageName";

    /**
     * No action is set; if the component is absent, startActivity throws
     * ActivityNotFoundException.
     */
    public OPPOPermissionIntent(Context context) {

        this.putExtra(extraKey, context.getPackageName());
        this.setClassName(packageName, className);
    }
}
