/*
 * Finds the JARecyclerView in a MyLocalRecyclerViewAdapter.MyViewHolder row and clears that field
 * on unbind, which may run only once. The lookup throws if item_recycler_view_rv is missing or is
 * of another type.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;

public class MyLocalRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyLocalRecyclerViewAdapter.MyViewHolder target;

  public MyLocalRecyclerViewAdapter$MyViewHolder_ViewBinding(
      MyLocalRecyclerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler_view_rv, "field 'itemRecycler'", JARecyclerView.class);
  }

  @Override
  public void unbind() {
    MyLocalRecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecycler = null;
  }
}
