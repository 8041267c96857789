/*
 * Binds the three view fields of JABottomAlertDialog from its inflated layout by id. It routes
 * cancel-view clicks to onCancelClicked through a debouncing listener. unbind reverses this by
 * nulling the fields and detaching the click listener. A binding can be released only once.
 */
package com.lordara.connect.vrcam.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class JABottomAlertDialog_ViewBinding implements Unbinder {
    private JABottomAlertDialog target;

    private View dialogCancelView;

    public JABottomAlertDialog_ViewBinding(final JABottomAlertDialog target, View source) {
        this.target = target;

        // The required-view lookups fail with an exception naming the field if the id is missing
        // or has the wrong type.
        target.mDialogRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_recycler_view, "field 'mDialogRecyclerView'", JARecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "field 'mDialogCancelBtn' and method 'onCancelClicked'");
        target.mDialogCancelBtn = Utils.castView(view, R.id.dialog_cancel_tv, "field 'mDialogCancelBtn'", TextView.class);
        // The cancel view is kept so unbind can remove the click listener that was set here.
        dialogCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });

        target.mDialogTitleLl = Utils.findRequiredViewAsType(source, R.id.dialog_title_ll, "field 'mDialogTitleLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JABottomAlertDialog target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDialogRecyclerView = null;
        target.mDialogCancelBtn = null;
        target.mDialogTitleLl = null;

        // Detaching the listener drops the anonymous class's reference to the dialog held by the
        // view.
        dialogCancelView.setOnClickListener(null);
        dialogCancelView = null;

    }
}
