/*
 * Fragments extending this show no-title prompts as system alert dialogs instead.
 */
package com.lordara.connect.base.fragment;

import android.content.Context;

import com.lordara.connect.dialog.MTY_AlertDialog;

/**
 * 把所有的提示全部换成systemDialog
 */
public class BaseSystemDialogFragment extends BaseFragment {

    /**
     * 注意，这里我们提示信息全部使用system dialog
     */
    @Override
    public MTY_AlertDialog showDialogNoTitle(Context context, String content) {
        // The empty title leaves the title unset; null is returned, so callers must not use the
        // result.
        showSystemAlertDialog("", content);
        return null;
    }
}
