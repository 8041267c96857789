/*
 * Connects the activity's views to its field and click handlers, and undoes that on unbind. The
 * constructors look up each required view under a root view, which is the window's decor view by
 * default. They assign the back container to the activity field and attach debouncing listeners
 * that forward clicks to the handlers. The view references are kept so unbind can detach the
 * listeners.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_AddNewDeviceActivity_ViewBinding implements Unbinder {
    private MTY_AddNewDeviceActivity target;

    private View mBackView;
    private View mNoView;
    private View mYesView;

    public MTY_AddNewDeviceActivity_ViewBinding(MTY_AddNewDeviceActivity target) {
        // The one-argument form searches the whole window, so it must run after the activity has
        // set its content view.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_AddNewDeviceActivity_ViewBinding(final MTY_AddNewDeviceActivity target, View source) {
        this.target = target;
        View view;

        // findRequiredView fails with the given description if the id is missing from the layout,
        // rather than returning null.
        view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mBackFl' and method 'onClickBack'");
        target.mBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mBackFl'", FrameLayout.class);
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.mty_add_new_device_no_tv, "method 'onClickNo'");
        mNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickNo(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.mty_add_new_device_yes_tv, "method 'onClickYes'");
        mYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickYes(v);
            }
        });
    }

    @Override
    public void unbind() {
        MTY_AddNewDeviceActivity target = this.target;
        if (target == null) {
            // A second unbind call fails here because the first call already cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBackFl = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold a reference to it.
        mBackView.setOnClickListener(null);
        mBackView = null;
        mNoView.setOnClickListener(null);
        mNoView = null;
        mYesView.setOnClickListener(null);
        mYesView = null;
    }
}
