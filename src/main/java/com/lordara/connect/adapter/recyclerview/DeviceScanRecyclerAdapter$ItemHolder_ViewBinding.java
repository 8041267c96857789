/*
 * Connects a device scan row holder to its layout. It stores the title and arrow views on the
 * holder and sends debounced clicks on the row background to onClickItemBg. unbind clears the two
 * fields, then detaches the listener from the background view kept in a field.
 */
package com.lordara.connect.adapter.recyclerview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class DeviceScanRecyclerAdapter$ItemHolder_ViewBinding implements Unbinder {
  private DeviceScanRecyclerAdapter.ItemHolder target;

  /**
   * Kept only so unbind can remove the listener, because the holder has no field for the
   * background.
   */
  private View itemBgView;

  public DeviceScanRecyclerAdapter$ItemHolder_ViewBinding(final DeviceScanRecyclerAdapter.ItemHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_wifi_name_tv, "field 'itemTitleTv'", TextView.class);
    target.itemNextIv = Utils.findRequiredViewAsType(source, R.id.item_next_iv, "field 'itemNextIv'", ImageView.class);
    // One required lookup serves only as the click target, so a missing item_bg_ll id throws here.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickItemBg'");
    itemBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemBg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceScanRecyclerAdapter.ItemHolder target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemNextIv = null;

    // Removing the listener drops its captured reference to the holder.
    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
