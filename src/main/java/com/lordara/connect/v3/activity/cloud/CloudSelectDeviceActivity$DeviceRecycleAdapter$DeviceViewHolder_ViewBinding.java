/*
 * Connects a device-row holder of the device list to its row view. The row's title text field is
 * filled, and a tap on the row background is forwarded to onClickBg. unbind clears the field and
 * detaches that listener.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class CloudSelectDeviceActivity$DeviceRecycleAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private CloudSelectDeviceActivity.DeviceRecycleAdapter.DeviceViewHolder target;

  /**
   * Held only so unbind can remove the listener it set.
   */
  private View itemBgView;

  public CloudSelectDeviceActivity$DeviceRecycleAdapter$DeviceViewHolder_ViewBinding(
      final CloudSelectDeviceActivity.DeviceRecycleAdapter.DeviceViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    // If the row layout lacks this id, this throws an exception naming onClickBg instead of
    // returning null.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudSelectDeviceActivity.DeviceRecycleAdapter.DeviceViewHolder target = this.target;
    // Clearing target first means a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
