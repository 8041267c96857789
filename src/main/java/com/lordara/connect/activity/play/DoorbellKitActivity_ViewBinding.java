/*
 * Binds DoorbellKitActivity's toggle and time text fields, and wires the type and select-time rows
 * to onClickType and onClickSelectTime. unbind clears those fields, removes both listeners and
 * throws if called a second time.
 */
package com.lordara.connect.activity.play;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.lordara.connect.R;

public class DoorbellKitActivity_ViewBinding implements Unbinder {
    private DoorbellKitActivity target;

    /**
     * Kept only so unbind can detach the listeners; the activity has no fields for these two rows.
     */
    private View doorbellTypeView;
    private View selectTimeView;

    public DoorbellKitActivity_ViewBinding(DoorbellKitActivity target) {
        // Using the decor view as root means the layout must already be set, since the required
        // lookups throw when an id is absent.
        this(target, target.getWindow().getDecorView());
    }

    public DoorbellKitActivity_ViewBinding(final DoorbellKitActivity target, View source) {
        this.target = target;

        View view;
        target.mInHomeTbtn = Utils.findRequiredViewAsType(source, R.id.mty_ring_in_home_toggleBtn, "field 'mInHomeTbtn'", JAToggleButton.class);
        target.mSelectTime = Utils.findRequiredViewAsType(source, R.id.mty_select_time_tv, "field 'mSelectTime'", TextView.class);
        // The lookup description names only the method, because this row has no field to fill.
        view = Utils.findRequiredView(source, R.id.mty_device_settings_doorbell_type_rl, "method 'onClickType'");
        doorbellTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mty_device_settings_select_time_rl, "method 'onClickSelectTime'");
        selectTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectTime(v);
            }
        });
    }

    @Override
    public void unbind() {
        DoorbellKitActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mInHomeTbtn = null;
        target.mSelectTime = null;
        // Removing the listeners drops the anonymous classes that captured target, so the views no
        // longer keep the activity reachable.
        doorbellTypeView.setOnClickListener(null);
        doorbellTypeView = null;
        selectTimeView.setOnClickListener(null);
        selectTimeView = null;
    }
}
