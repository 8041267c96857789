/*
 * Binds a DeviceScanRecyclerAdapter.BaseDeviceItemHolder to its row view. The constructor finds
 * the title text view and routes debounced clicks on the background layout to the holder's
 * onItemClicked. unbind undoes both and may run only once.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

/**
 * The binding is built per holder, so each instance owns exactly one target and one clickable
 * view.
 */
public class DeviceScanRecyclerAdapter$BaseDeviceItemHolder_ViewBinding implements Unbinder {
  private DeviceScanRecyclerAdapter.BaseDeviceItemHolder target;

  private View itemBgRl;

  @UiThread
  public DeviceScanRecyclerAdapter$BaseDeviceItemHolder_ViewBinding(final DeviceScanRecyclerAdapter.BaseDeviceItemHolder target,
                                                                    View source) {
    this.target = target;

    View view;
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_rl, "method 'onItemClicked'");
    // The clickable view is kept here because the holder has no field for it, and unbind needs it
    // to remove the listener.
    itemBgRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceScanRecyclerAdapter.BaseDeviceItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind hits the check above instead of
    // touching views that were already released.
    this.target = null;

    target.contentTv = null;

    itemBgRl.setOnClickListener(null);
    itemBgRl = null;
  }
}
