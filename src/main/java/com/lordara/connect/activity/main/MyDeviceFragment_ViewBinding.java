/*
 * Finds the fragment's swipe layout and recycler view in the inflated root, assigns them to its
 * fields and clears them again on unbind. ButterKnife.bind creates this binding, and
 * findRequiredViewAsType fails at once if an id is missing or has the wrong type.
 */
package com.lordara.connect.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.widget.JASwipeRefreshLayout;

public class MyDeviceFragment_ViewBinding implements Unbinder {
  private MyDeviceFragment target;

  public MyDeviceFragment_ViewBinding(MyDeviceFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_device_swipeRefreshLayout, "field 'mSwipeRefreshLayout'", JASwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_device_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDeviceFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
