/*
 * Looks up the title text and arrow image of a WifiScanRecyclerAdapter.ItemHolder from the item
 * view, and forwards debounced clicks on the background layout to onClickItemBg. unbind clears
 * these references and the listener, and it can succeed only once.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class WifiScanRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private WifiScanRecyclerAdapter.ItemHolder target;

  /**
   * Holds the background layout, which has no field on the holder, so unbind can still remove its
   * click listener.
   */
  private View view2131231155;

  public WifiScanRecyclerAdapter$ItemHolder_ViewBinding(final WifiScanRecyclerAdapter.ItemHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_wifi_name_tv, "field 'itemTitleTv'", TextView.class);
    target.itemNextIv = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemNextIv'", ImageView.class);
    // findRequiredView throws if the item view lacks this id, so the row layout must contain the
    // background layout as well as both fields.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickItemBg'");
    view2131231155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItemBg(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WifiScanRecyclerAdapter.ItemHolder target = this.target;
    // The first unbind sets target to null, so any repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemNextIv = null;

    view2131231155.setOnClickListener(null);
    view2131231155 = null;
  }
}
