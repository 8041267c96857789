/*
 * Builds an implicit intent for a Meizu-specific action, carrying the calling app's package name
 * under the "packageName" extra.
 */
package com.lordara.connect.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * 魅族
 */
public class MeizuPermissionIntent extends Intent {

    private static final String action = "com.meizu.safe.security.SHOW_APPSEC";
    private static final String extraKey = "packageName";

    /**
     * No component is set, so the system picks the handler by matching the action and category.
     */
    public MeizuPermissionIntent(Context context) {
        this.setAction(action);
        this.addCategory(Intent.CATEGORY_DEFAULT);
        this.putExtra(extraKey, context.getPackageName());
    }
}
