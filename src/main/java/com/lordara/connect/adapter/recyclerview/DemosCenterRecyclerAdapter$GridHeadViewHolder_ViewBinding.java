/*
 * Connects the grid head holder of the demo list to its layout. It stores the name and id text
 * views and routes clicks on the background view to onClickBg with debouncing. unbind clears both
 * fields and detaches the listener.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class DemosCenterRecyclerAdapter$GridHeadViewHolder_ViewBinding implements Unbinder {
  private DemosCenterRecyclerAdapter.GridHeadViewHolder target;

  /**
   * Holds the clickable background so that unbind can detach its listener, because the holder
   * keeps no field for it.
   */
  private View itemDemosCenterBgView;

  public DemosCenterRecyclerAdapter$GridHeadViewHolder_ViewBinding(final DemosCenterRecyclerAdapter.GridHeadViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_device_name_tv, "field 'nameTv'", TextView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.item_device_id_tv, "field 'idTv'", TextView.class);
    // findRequiredView throws with the description "method 'onClickBg'" if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.item_demos_center_bg, "method 'onClickBg'");
    itemDemosCenterBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DemosCenterRecyclerAdapter.GridHeadViewHolder target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.idTv = null;

    // Detaching the listener drops its captured reference to the holder.
    itemDemosCenterBgView.setOnClickListener(null);
    itemDemosCenterBgView = null;
  }
}
