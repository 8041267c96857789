/*
 * Binds MTY_ReNameDeviceActivity to its layout. It looks up the name EditText and the label
 * TextView, then attaches debounced click listeners that forward the back area to onClickBack and
 * the complete row to onCompleteClicked. unbind clears the fields and listeners. Calling it a
 * second time throws, because the target reference is already null.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_ReNameDeviceActivity_ViewBinding implements Unbinder {
    private MTY_ReNameDeviceActivity target;

    private View titleBackView;
    private View completeSetupView;

    public MTY_ReNameDeviceActivity_ViewBinding(MTY_ReNameDeviceActivity target) {
        // With no root view given, lookups search the window's decor view, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_ReNameDeviceActivity_ViewBinding(final MTY_ReNameDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.mEnterNameEdt = Utils.findRequiredViewAsType(source, R.id.enter_name_edt, "field 'mEnterNameEdt'", EditText.class);
        target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'mDeviceNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
        titleBackView = view;
        // DebouncingOnClickListener drops clicks that arrive too close together, so one tap starts
        // at most one completion attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.complete_setup_ll, "method 'onCompleteClicked'");
        completeSetupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCompleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MTY_ReNameDeviceActivity target = this.target;
        // The null target doubles as the already-unbound marker. It is cleared first, so a
        // repeated unbind fails instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEnterNameEdt = null;
        target.mDeviceNameTv = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        completeSetupView.setOnClickListener(null);
        completeSetupView = null;
    }
}
