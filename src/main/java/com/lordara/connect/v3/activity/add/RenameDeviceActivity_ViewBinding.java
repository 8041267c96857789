/*
 * Connects RenameDeviceActivity to its layout: the constructor finds each annotated view by id,
 * assigns it to the activity's fields, and wires the complete-setup button to onClickComplete
 * through a debouncing listener. unbind undoes both and may run only once.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class RenameDeviceActivity_ViewBinding implements Unbinder {
    private RenameDeviceActivity target;

    /**
     * Kept so unbind can detach the button's click listener.
     */
    private View view2131230857;

    public RenameDeviceActivity_ViewBinding(RenameDeviceActivity target) {
        // The one-argument form searches the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    public RenameDeviceActivity_ViewBinding(final RenameDeviceActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or wrong type throws here with the quoted field name, so a layout change
        // fails at bind time rather than later.
        target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
        target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
        target.mRenameIv = Utils.findRequiredViewAsType(source, R.id.rename_iv, "field 'mRenameIv'", ImageView.class);
        target.mRenameEditText = Utils.findRequiredViewAsType(source, R.id.rename_edt, "field 'mRenameEditText'", EditText.class);
        target.mRenameTipsTv = Utils.findRequiredViewAsType(source, R.id.rename_tips_tv, "field 'mRenameTipsTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.complete_setup_btn, "method 'onClickComplete'");
        view2131230857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickComplete(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RenameDeviceActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBackFl = null;
        target.mTitleNameTv = null;
        target.mRenameIv = null;
        target.mRenameEditText = null;
        target.mRenameTipsTv = null;

        // Removing the listener keeps a later click from calling into the released activity.
        view2131230857.setOnClickListener(null);
        view2131230857 = null;
    }
}
