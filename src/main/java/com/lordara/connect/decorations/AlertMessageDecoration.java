/*
 * Adds nothing to DefaultItemDecoration; alert message lists use its behaviour through this type,
 * built from a context.
 */
package com.lordara.connect.decorations;

import android.content.Context;

import com.lordara.connect.vrcam.decoration.DefaultItemDecoration;

/**
 * Divider line under each alert message.
 */
public class AlertMessageDecoration extends DefaultItemDecoration {

    public AlertMessageDecoration(Context context) {
        super(context);
    }
}
