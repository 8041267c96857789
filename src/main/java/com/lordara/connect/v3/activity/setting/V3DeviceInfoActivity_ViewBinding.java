/*
 * Connects V3DeviceInfoActivity's six text-view fields to its layout and routes clicks on the back
 * area to clickBack. The constructor finds each required view, throwing if an id is missing, and
 * assigns it. unbind, which is allowed only once, sets those fields back to null and removes the
 * back listener.
 */
package com.lordara.connect.v3.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class V3DeviceInfoActivity_ViewBinding implements Unbinder {

    private V3DeviceInfoActivity target;

    private View view7f08040e;

    public V3DeviceInfoActivity_ViewBinding(V3DeviceInfoActivity target) {
        // Searches from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public V3DeviceInfoActivity_ViewBinding(final V3DeviceInfoActivity target, View source) {
        this.target = target;

        View view;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
        target.mFirmwareVersionTv = Utils.findRequiredViewAsType(source, R.id.v3_device_info_firmware_version_tv, "field 'mFirmwareVersionTv'", TextView.class);
        target.mModelTv = Utils.findRequiredViewAsType(source, R.id.v3_device_info_model_tv, "field 'mModelTv'", TextView.class);
        target.mMacAddressTv = Utils.findRequiredViewAsType(source, R.id.v3_device_info_mac_address_tv, "field 'mMacAddressTv'", TextView.class);
        target.mTFFreeSpaceTv = Utils.findRequiredViewAsType(source, R.id.v3_device_info_free_space_tv, "field 'mTFFreeSpaceTv'", TextView.class);
        target.mTFTotalSpaceTv = Utils.findRequiredViewAsType(source, R.id.v3_device_info_total_space_tv, "field 'mTFTotalSpaceTv'", TextView.class);
        // The back area has no field, so it is kept in view7f08040e only to let unbind remove its
        // listener. The debouncing listener filters out rapid repeat taps.
        view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'clickBack'");
        view7f08040e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();

            }

        });
    }

    @Override
    public void unbind() {

        V3DeviceInfoActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTv = null;
        target.mFirmwareVersionTv = null;
        target.mModelTv = null;
        target.mMacAddressTv = null;
        target.mTFFreeSpaceTv = null;
        target.mTFTotalSpaceTv = null;

        // Removing the listener drops its reference to the activity.
        view7f08040e.setOnClickListener(null);
        view7f08040e = null;

    }

}
