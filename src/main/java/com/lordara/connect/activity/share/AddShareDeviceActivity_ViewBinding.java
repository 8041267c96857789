/*
 * Attaches a debounced click listener to the scan view of AddShareDeviceActivity that calls
 * onClickScan. It keeps that view so unbind can remove the listener. Unbind clears the stored
 * target and view, and throws if called again.
 */
package com.lordara.connect.activity.share;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class AddShareDeviceActivity_ViewBinding implements Unbinder {
    private AddShareDeviceActivity target;

    private View view7f0802cb;

    public AddShareDeviceActivity_ViewBinding(AddShareDeviceActivity target) {
        // Searches from the window's decor view when no root view is supplied.
        this(target, target.getWindow().getDecorView());
    }

    public AddShareDeviceActivity_ViewBinding(final AddShareDeviceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mty_scan_iv, "method 'onClickScan'");
        view7f0802cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickScan(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddShareDeviceActivity target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view7f0802cb.setOnClickListener(null);
        view7f0802cb = null;
    }
}
