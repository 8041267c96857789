/*
 * Connects a MyDeviceViewHolder to the list-style row. It looks up device_name_tv into nameTv and
 * sends debounced taps on item_bg_ll and item_my_device_more_fl to onClickBg and onClickMore.
 * unbind detaches both listeners and nulls the references. The ids differ from the grid rows' ids,
 * so this binding matches only the list layout.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MyDeviceRecyclerAdapter$MyDeviceViewHolder_ViewBinding implements Unbinder {
  private MyDeviceRecyclerAdapter.MyDeviceViewHolder target;

  private View bgView;

  private View moreView;

  public MyDeviceRecyclerAdapter$MyDeviceViewHolder_ViewBinding(
      final MyDeviceRecyclerAdapter.MyDeviceViewHolder target, View source) {
    this.target = target;

    View view;
    // The field is spelled nameTv here, not nameTV as in the grid holders.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.device_name_tv, "field 'nameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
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
    MyDeviceRecyclerAdapter.MyDeviceViewHolder target = this.target;
    // Only the first unbind does any work; a later one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;

    bgView.setOnClickListener(null);
    bgView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
