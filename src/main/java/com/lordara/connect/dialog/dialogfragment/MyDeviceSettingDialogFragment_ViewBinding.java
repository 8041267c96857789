/*
 * Connects MyDeviceSettingDialogFragment to its layout. It stores the toggle in mToggleButton and
 * wires five required views (in-home mode, device setting, edit message, delete and cancel) to
 * onDialogClick through debounced listeners. Each of these views is kept so that unbind can remove
 * its listener.
 */
package com.lordara.connect.dialog.dialogfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.lordara.connect.R;

public class MyDeviceSettingDialogFragment_ViewBinding implements Unbinder {
    private MyDeviceSettingDialogFragment target;

    /**
     * Each field holds one wired view until unbind clears it; all five are set in the constructor,
     * and unbind calls each without a null check.
     */
    private View view2131230930;
    private View view2131230928;
    private View view2131230929;
    private View view2131230927;
    private View view2131230926;

    public MyDeviceSettingDialogFragment_ViewBinding(final MyDeviceSettingDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view is not a JAToggleButton;
        // the string names the field in that message.
        target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.in_home_toggleBtn, "field 'mToggleButton'", JAToggleButton.class);
        view = Utils.findRequiredView(source, R.id.dialog_fragment_in_home_mode_ll, "method 'onDialogClick'");
        view2131230930 = view;
        // The debouncing listener ignores a tap that follows another too closely, so a double tap
        // triggers only one onDialogClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_fragment_device_setting_ll, "method 'onDialogClick'");
        view2131230928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_fragment_edit_msg_ll, "method 'onDialogClick'");
        view2131230929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDialogClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_fragment_delete_ll, "method 'onDialogClick'");
        view2131230927 = view;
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
        MyDeviceSettingDialogFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the fragment's reference to the toggle view.
        target.mToggleButton = null;

        // Removing each listener breaks the link from that view back to the fragment.
        view2131230930.setOnClickListener(null);
        view2131230930 = null;
        view2131230928.setOnClickListener(null);
        view2131230928 = null;
        view2131230929.setOnClickListener(null);
        view2131230929 = null;
        view2131230927.setOnClickListener(null);
        view2131230927 = null;
        view2131230926.setOnClickListener(null);
        view2131230926 = null;
    }
}
