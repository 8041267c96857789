/*
 * Connects MTY_DeviceMoreDialogFragment to its inflated layout. The constructor stores the setting
 * and share rows in the fragment's fields and routes clicks on those two, the delete row and the
 * cancel button to onDialogClick. Each clickable view is kept in its own field so that unbind can
 * detach its listener and drop the reference.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_DeviceMoreDialogFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null target marks the bindings as cleared.
     */
    private MTY_DeviceMoreDialogFragment target;

    private View view2131231312;
    private View view2131231313;
    private View view2131231311;
    private View view2131230926;

    public MTY_DeviceMoreDialogFragment_ViewBinding(final MTY_DeviceMoreDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing from the layout, so all four views must
        // exist; the string names the field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.mty_device_more_setting_ll, "field 'mSettingLl' and method 'onDialogClick'");
        target.mSettingLl = Utils.castView(view, R.id.mty_device_more_setting_ll, "field 'mSettingLl'", LinearLayout.class);
        view2131231312 = view;
        // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap
        // does not call onDialogClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mty_device_more_share_ll, "field 'mShareLl' and method 'onDialogClick'");
        target.mShareLl = Utils.castView(view, R.id.mty_device_more_share_ll, "field 'mShareLl'", LinearLayout.class);
        view2131231313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mty_device_more_delete_ll, "method 'onDialogClick'");
        view2131231311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_fragment_cancel_btn, "method 'onDialogClick'");
        view2131230926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_DeviceMoreDialogFragment target = this.target;
        if (target == null) {
            // A second unbind throws here instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSettingLl = null;
        target.mShareLl = null;

        // Removing the listeners breaks the link from these views back to the fragment.
        view2131231312.setOnClickListener(null);
        view2131231312 = null;
        view2131231313.setOnClickListener(null);
        view2131231313 = null;
        view2131231311.setOnClickListener(null);
        view2131231311 = null;
        view2131230926.setOnClickListener(null);
        view2131230926 = null;
    }
}
