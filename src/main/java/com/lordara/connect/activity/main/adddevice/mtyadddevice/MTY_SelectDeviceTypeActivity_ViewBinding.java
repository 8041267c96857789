/*
 * Wires the three clickable views of the camera-type screen to the activity's handlers and later
 * detaches them. The constructor looks up each view under the given root, keeps it in a field and
 * sets a debouncing listener that forwards the click. unbind clears the target, removes each
 * listener and drops the view references.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_SelectDeviceTypeActivity_ViewBinding implements Unbinder {
    private MTY_SelectDeviceTypeActivity target;

    private View titleBackView;
    private View deviceType1View;
    private View deviceType2View;

    public MTY_SelectDeviceTypeActivity_ViewBinding(MTY_SelectDeviceTypeActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_SelectDeviceTypeActivity_ViewBinding(final MTY_SelectDeviceTypeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing from the layout; the string names the handler in that
        // error.
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.mty_select_device_type1_fl, "method 'onClickType1'");
        deviceType1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickType1(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.mty_select_device_type2_fl, "method 'onClickType2'");
        deviceType2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickType2(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind reaches this check and throws, because the first call already cleared
        // the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        titleBackView.setOnClickListener(null);
        titleBackView = null;
        deviceType1View.setOnClickListener(null);
        deviceType1View = null;
        deviceType2View.setOnClickListener(null);
        deviceType2View = null;

    }
}
