/*
 * Sets the activity's three view fields from the inflated layout by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.lordara.connect.activity.main.adddevice.mtyadddevice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;
import com.lordara.connect.widget.NodeProgressBar;

public class MTY_ConnectDeviceActivity_ViewBinding implements Unbinder {
  private MTY_ConnectDeviceActivity target;

  public MTY_ConnectDeviceActivity_ViewBinding(MTY_ConnectDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MTY_ConnectDeviceActivity_ViewBinding(MTY_ConnectDeviceActivity target, View source) {
    this.target = target;

    target.mProgressNPB = Utils.findRequiredViewAsType(source, R.id.progress_npb, "field 'mProgressNPB'", NodeProgressBar.class);
    target.mPleasePatientCameraTv = Utils.findRequiredViewAsType(source, R.id.please_be_patient_camera_tv, "field 'mPleasePatientCameraTv'", TextView.class);
    target.mPleaseConnectCameraTv = Utils.findRequiredViewAsType(source, R.id.please_be_connect_camera_tv, "field 'mPleaseConnectCameraTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MTY_ConnectDeviceActivity target = this.target;
    // Nulling target makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressNPB = null;
    target.mPleasePatientCameraTv = null;
    target.mPleaseConnectCameraTv = null;
  }
}
