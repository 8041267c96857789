/*
 * ButterKnife binding for AddDeviceActivity: it looks up four views by id, stores them in the
 * activity's fields, and nulls them on unbind. Lookups throw if a view is missing or has the wrong
 * type.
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

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // With no root given, the window's decor view is used as the search root for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    target.mHeadViewLl = Utils.findRequiredViewAsType(source, R.id.add_device_head_view_ll, "field 'mHeadViewLl'", LinearLayout.class);
    target.mRadarIv = Utils.findRequiredViewAsType(source, R.id.radar_iv, "field 'mRadarIv'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecycleView'", JARecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadViewLl = null;
    target.mRadarIv = null;
    target.mRecycleView = null;
    target.mScrollView = null;
  }
}
