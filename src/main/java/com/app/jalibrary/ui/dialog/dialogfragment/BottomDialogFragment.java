/*
 * Restyles the dialog's window in onStart so it sits at the bottom, spans the full width and takes
 * its content's height.
 */
package com.app.jalibrary.ui.dialog.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog fragment shown as a sheet at the bottom of the screen, full width, on a transparent
 * window background.
 */
public class BottomDialogFragment extends BaseDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; the window is then left
        // as it is.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The transparent window background lets the content's own background and corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
