/*
 * Connects the four choice views of ShareDeviceSettingDialogFragment's sheet to its onDialogClick.
 * The constructor finds each view by id under the given root and fails if any is missing. It keeps
 * a reference to each view and installs a DebouncingOnClickListener that forwards the clicked
 * view, so onDialogClick can tell the choices apart by view id. unbind refuses a second call and
 * removes all four listeners.
 */
package com.lordara.connect.activity.share;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class ShareDeviceSettingDialogFragment_ViewBinding implements Unbinder {

    private ShareDeviceSettingDialogFragment target;
    private View                             sevenDayView;
    private View                             fifteenDayView;
    private View                             permanentView;
    private View                             cancelView;

    /**
     * There is no single-argument form; the caller supplies the fragment's inflated content view
     * as the root.
     */
    public ShareDeviceSettingDialogFragment_ViewBinding(final ShareDeviceSettingDialogFragment target,
                                                        View source) {
        this.target = target;
        View view;
        // Only methods are bound here, and no fragment field receives a view.
        view = Utils.findRequiredView(source, R.id.dialog_fragment_7day_ll, "method 'onDialogClick'");
        sevenDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDialogClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_fragment_15day_ll, "method 'onDialogClick'");
        fifteenDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDialogClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_fragment_permanent_ll, "method 'onDialogClick'");
        permanentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDialogClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_fragment_cancel_btn, "method 'onDialogClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDialogClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second call throw before it reaches the views, which are
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops a late tap from reaching the fragment after unbinding.
        sevenDayView.setOnClickListener(null);
        sevenDayView = null;
        fifteenDayView.setOnClickListener(null);
        fifteenDayView = null;
        permanentView.setOnClickListener(null);
        permanentView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
