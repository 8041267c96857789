/*
 * Binds six views of MTY_SelectDeviceActivity by id into its fields: the header layout, radar
 * image, recycler view, scroll view and two text labels. It sets no click listeners, because that
 * activity gets item clicks from its adapter. unbind sets those fields back to null. A second
 * unbind throws IllegalStateException because the stored target is already null.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class MTY_SelectDeviceActivity_ViewBinding implements Unbinder {
    private MTY_SelectDeviceActivity target;


    public MTY_SelectDeviceActivity_ViewBinding(MTY_SelectDeviceActivity target) {
        // Without an explicit root, every lookup searches the window's decor view, so any id in
        // the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public MTY_SelectDeviceActivity_ViewBinding(MTY_SelectDeviceActivity target, View source) {
        this.target = target;
        target.mHeadViewLl = Utils.findRequiredViewAsType(source, R.id.add_device_head_view_ll, "field 'mHeadViewLl'", LinearLayout.class);
        target.mRadarIv = Utils.findRequiredViewAsType(source, R.id.radar_iv, "field 'mRadarIv'", ImageView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecycleView'", JARecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.mSelectCameraTv = Utils.findRequiredViewAsType(source, R.id.select_camera_tv, "field 'mSelectCameraTv'", TextView.class);
        target.mScanCameraTv = Utils.findRequiredViewAsType(source, R.id.scan_camera_tv, "field 'mScanCameraTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MTY_SelectDeviceActivity target = this.target;
        // The target is cleared before the fields, so a second call fails at once instead of
        // nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeadViewLl = null;
        target.mRadarIv = null;
        target.mRecycleView = null;
        target.mScrollView = null;
        target.mSelectCameraTv = null;
        target.mScanCameraTv = null;
    }
}
