/*
 * Binds the views of a BaseListFragment to its fields and wires its add button. The constructor
 * looks up each view by id in source; each must exist and have the given type, or the lookup fails
 * with the quoted field name. A click on add_device_iv calls onClickAdd through a debouncing
 * listener, which ignores rapid repeated clicks. unbind nulls the fields and detaches the click
 * listener, and may run only once.
 */
package com.lordara.connect.v3.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.widget.JASwipeRefreshLayout;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  /**
   * Kept so unbind can remove the click listener, because this view is not stored on the fragment.
   */
  private View addDeviceIv;

  @UiThread
  public BaseListFragment_ViewBinding(final BaseListFragment target, View source) {
    this.target = target;

    View view;
    target.mAddDeviceLl = Utils.findRequiredViewAsType(source, R.id.add_device_fl, "field 'mAddDeviceLl'", FrameLayout.class);
    target.mAddDeviceTv = Utils.findRequiredViewAsType(source, R.id.add_device_tv, "field 'mAddDeviceTv'", TextView.class);
    target.mAddDeviceTapTv = Utils.findRequiredViewAsType(source, R.id.add_device_tap_tv, "field 'mAddDeviceTapTv'", TextView.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", JASwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ja_recyclerView, "field 'mRecyclerView'", JARecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_device_iv, "method 'onClickAdd'");
    addDeviceIv = view;
    // The listener holds the fragment, so it must be removed in unbind to release it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call throws instead of running twice.
    this.target = null;

    target.mAddDeviceLl = null;
    target.mAddDeviceTv = null;
    target.mAddDeviceTapTv = null;
    target.mContentLl = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    addDeviceIv.setOnClickListener(null);
    addDeviceIv = null;
  }
}
