/*
 * Butter Knife view binding for AddLanDeviceActivity. It looks up five views by ID and stores them
 * in the activity's fields, and unbind clears those fields again. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor searches any given root. Each
 * lookup fails if a required view is missing.
 */
package com.lordara.connect.activity.main.addconnecteddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class AddLanDeviceActivity_ViewBinding implements Unbinder {
  private AddLanDeviceActivity target;

  public AddLanDeviceActivity_ViewBinding(AddLanDeviceActivity target) {
    // Uses the whole window as the root, so every ID must exist in the content view set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public AddLanDeviceActivity_ViewBinding(AddLanDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the ID is absent or the view has the wrong
    // type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.mHeadViewLl = Utils.findRequiredViewAsType(source, R.id.add_device_head_view_ll, "field 'mHeadViewLl'", LinearLayout.class);
    target.mRadarIv = Utils.findRequiredViewAsType(source, R.id.radar_iv, "field 'mRadarIv'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecycleView'", JARecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AddLanDeviceActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mHeadViewLl = null;
    target.mRadarIv = null;
    target.mRecycleView = null;
    target.mScrollView = null;
  }
}
