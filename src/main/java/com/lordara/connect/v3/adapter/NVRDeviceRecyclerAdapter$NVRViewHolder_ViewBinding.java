/*
 * Connects a row of the NVR list to its NVRViewHolder by looking up the id and type text views,
 * and unbind clears those fields again. The constructor must run first. A second unbind finds
 * target null and throws IllegalStateException.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class NVRDeviceRecyclerAdapter$NVRViewHolder_ViewBinding implements Unbinder {
  private NVRDeviceRecyclerAdapter.NVRViewHolder target;

  @UiThread
  public NVRDeviceRecyclerAdapter$NVRViewHolder_ViewBinding(
      NVRDeviceRecyclerAdapter.NVRViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a TextView.
    target.mNVRIdTv = Utils.findRequiredViewAsType(source, R.id.v3_item_nvr_id_tv, "field 'mNVRIdTv'", TextView.class);
    target.mNVRTypeTv = Utils.findRequiredViewAsType(source, R.id.v3_item_nvr_type_tv, "field 'mNVRTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NVRDeviceRecyclerAdapter.NVRViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.mNVRIdTv = null;
    target.mNVRTypeTv = null;
  }
}
