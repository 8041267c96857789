/*
 * Wires a MyDeviceGridContentHolder to its row view. The constructor finds the name TextView and
 * attaches debounced click listeners to the background and more views, which call the holder's
 * onClickBg and onClickMOre. unbind later detaches them. The constructor runs once per holder,
 * before any click can arrive, and unbind may run only once.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MyDeviceRecyclerAdapter$MyDeviceGridContentHolder_ViewBinding implements Unbinder {
  private MyDeviceRecyclerAdapter.MyDeviceGridContentHolder target;

  /**
   * Kept so that unbind can remove the listener set on this view.
   */
  private View bgView;

  private View moreView;

  public MyDeviceRecyclerAdapter$MyDeviceGridContentHolder_ViewBinding(
      final MyDeviceRecyclerAdapter.MyDeviceGridContentHolder target, View source) {
    this.target = target;

    View view;
    // The lookup throws an exception naming "field 'nameTV'" if the row has no item_device_name_tv
    // or that view is not a TextView.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.item_device_name_tv, "field 'nameTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_my_device_bg, "method 'onClickBg'");
    bgView = view;
    // The debouncing listener drops a rapid second tap, so the handler does not run twice for one
    // quick double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_device_more_fl, "method 'onClickMOre'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMOre(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyDeviceRecyclerAdapter.MyDeviceGridContentHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTV = null;

    bgView.setOnClickListener(null);
    bgView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
