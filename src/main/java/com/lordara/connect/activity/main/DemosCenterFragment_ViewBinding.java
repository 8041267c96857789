/*
 * Connects DemosCenterFragment's swipe-refresh layout and recycler view to their views by id and
 * clears them again. ButterKnife's findRequiredViewAsType throws when an id is missing under
 * source, and it casts the found view to the field's type.
 */
package com.lordara.connect.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.widget.JASwipeRefreshLayout;

public class DemosCenterFragment_ViewBinding implements Unbinder {
  private DemosCenterFragment target;

  public DemosCenterFragment_ViewBinding(DemosCenterFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_device_swipeRefreshLayout, "field 'mSwipeRefreshLayout'", JASwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_device_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    DemosCenterFragment target = this.target;
    // The target is nulled first, so a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
