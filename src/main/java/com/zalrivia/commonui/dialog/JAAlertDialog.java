package com.zalrivia.commonui.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The library's system-style alert: an AppCompat alert dialog built with the caller's theme.
 */
public class JAAlertDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }
    }
}
