/*
 * Binds a MyDeviceGridHeadViewHolder to its row view. It fills nameTV and routes taps on
 * item_my_device_bg and item_my_device_more_fl through debounced listeners to the holder's
 * onClickBg and onClickMore. unbind reverses this: it detaches both listeners and drops every
 * stored reference, so the holder no longer points at the views.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MyDeviceRecyclerAdapter$MyDeviceGridHeadViewHolder_ViewBinding implements Unbinder {
  private MyDeviceRecyclerAdapter.MyDeviceGridHeadViewHolder target;

  private View bgView;

  private View moreView;

  public MyDeviceRecyclerAdapter$MyDeviceGridHeadViewHolder_ViewBinding(
      final MyDeviceRecyclerAdapter.MyDeviceGridHeadViewHolder target, View source) {
    this.target = target;

    View view;
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.item_device_name_tv, "field 'nameTV'", TextView.class);
    // A required view: a missing id throws, and the message names the onClickBg method that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.item_my_device_bg, "method 'onClickBg'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_device_more_fl, "method 'onClickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDeviceRecyclerAdapter.MyDeviceGridHeadViewHolder target = this.target;
    // Clearing target before the views means a repeated call fails here instead of reaching
    // listeners that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;

    // Removing the listeners stops later taps from reaching a holder that has been released.
    bgView.setOnClickListener(null);
    bgView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
