package com.app.jalibrary.ui.dialog;

import android.content.Context;

import com.zalrivia.commonui.dialog.JAProgressDialog;

/**
 * The screens' loading dialog: the library's progress dialog with its loading style.
 */
public class JALoadingDialog extends JAProgressDialog {

    public JALoadingDialog(Context context) {
        super(context);
    }
}
