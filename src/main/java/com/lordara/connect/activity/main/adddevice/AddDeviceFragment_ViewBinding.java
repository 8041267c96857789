/*
 * ButterKnife binding for AddDeviceFragment: it looks up four views under the given root, stores
 * them in the fragment's fields, and clears them on unbind. A missing view or a view of the wrong
 * type makes the lookup throw.
 */
package com.lordara.connect.activity.main.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class AddDeviceFragment_ViewBinding implements Unbinder {
  private AddDeviceFragment target;

  /**
   * Only the explicit-root constructor exists, since a fragment has no window to search.
   */
  @UiThread
  public AddDeviceFragment_ViewBinding(AddDeviceFragment target, View source) {
    this.target = target;

    target.mHeadViewLl = Utils.findRequiredViewAsType(source, R.id.add_device_head_view_ll, "field 'mHeadViewLl'", LinearLayout.class);
    target.mRadarIv = Utils.findRequiredViewAsType(source, R.id.radar_iv, "field 'mRadarIv'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecycleView'", JARecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadViewLl = null;
    target.mRadarIv = null;
    target.mRecycleView = null;
    target.mScrollView = null;
  }
}
