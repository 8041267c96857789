/*
 * Wires a camera-row holder from the camera list dialog to its row view. The constructor fills the
 * holder's title text field and routes taps on the row background to the holder's onClickBg.
 * unbind reverses both steps.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class CloudSelectDeviceActivity$CameraListDialog$CameraListAdapter$CameraViewHolder_ViewBinding implements Unbinder {
  private CloudSelectDeviceActivity.CameraListDialog.CameraListAdapter.CameraViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view the constructor attached it
   * to.
   */
  private View itemBgView;

  public CloudSelectDeviceActivity$CameraListDialog$CameraListAdapter$CameraViewHolder_ViewBinding(
      final CloudSelectDeviceActivity.CameraListDialog.CameraListAdapter.CameraViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so one
    // quick double tap does not pick a channel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudSelectDeviceActivity.CameraListDialog.CameraListAdapter.CameraViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind fails here; this makes unbind
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
