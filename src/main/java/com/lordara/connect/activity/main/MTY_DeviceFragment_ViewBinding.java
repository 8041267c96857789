/*
 * Connects MTY_DeviceFragment's swipe-refresh layout and recycler view to the
 * mty_ja_swipeRefreshLayout and mty_ja_recycler_view ids under source. Each lookup throws if the
 * view is missing.
 */
package com.lordara.connect.activity.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.widget.JASwipeRefreshLayout;

public class MTY_DeviceFragment_ViewBinding implements Unbinder {
  private MTY_DeviceFragment target;

  public MTY_DeviceFragment_ViewBinding(MTY_DeviceFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mty_ja_swipeRefreshLayout, "field 'mSwipeRefreshLayout'", JASwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mty_ja_recycler_view, "field 'mRecyclerView'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    MTY_DeviceFragment target = this.target;
    // Dropping target before clearing the fields means a repeated unbind throws rather than
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
