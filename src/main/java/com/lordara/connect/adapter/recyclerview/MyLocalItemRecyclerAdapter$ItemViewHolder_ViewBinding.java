/*
 * Looks up the image and check box of a MyLocalItemRecyclerAdapter.ItemViewHolder from its row
 * view and clears both on unbind. It attaches no listeners; the holder adds its own check listener
 * after this binding has run. Each lookup throws if its id is missing or has the wrong type, and
 * unbind throws if run twice.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MyLocalItemRecyclerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MyLocalItemRecyclerAdapter.ItemViewHolder target;

  public MyLocalItemRecyclerAdapter$ItemViewHolder_ViewBinding(
      MyLocalItemRecyclerAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'imageView'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MyLocalItemRecyclerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.checkBox = null;
  }
}
