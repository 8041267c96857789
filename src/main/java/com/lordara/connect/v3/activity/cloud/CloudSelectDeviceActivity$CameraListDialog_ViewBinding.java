/*
 * Binds the camera list dialog's recycler view field from the dialog's layout and clears it again
 * on unbind.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class CloudSelectDeviceActivity$CameraListDialog_ViewBinding implements Unbinder {
  private CloudSelectDeviceActivity.CameraListDialog target;

  public CloudSelectDeviceActivity$CameraListDialog_ViewBinding(
      CloudSelectDeviceActivity.CameraListDialog target) {
    // Searches under the dialog window's decor view, so it only finds the recycler view once the
    // content view is set; the dialog binds in onCreate after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CloudSelectDeviceActivity$CameraListDialog_ViewBinding(
      CloudSelectDeviceActivity.CameraListDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    CloudSelectDeviceActivity.CameraListDialog target = this.target;
    // Throws on a second unbind because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
