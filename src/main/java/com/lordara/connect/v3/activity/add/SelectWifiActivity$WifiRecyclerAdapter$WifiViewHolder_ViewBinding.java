/*
 * Wires a WifiViewHolder to its row layout: it looks up the name, secured-label and strength views
 * in source, failing if any is missing or has the wrong type, and routes debounced clicks on the
 * row background to onClickItem. unbind later clears those fields and the click listener so the
 * row views stop referring to the holder.
 */
package com.lordara.connect.v3.activity.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class SelectWifiActivity$WifiRecyclerAdapter$WifiViewHolder_ViewBinding implements Unbinder {
  private SelectWifiActivity.WifiRecyclerAdapter.WifiViewHolder target;

  private View itemBgRlView;

  public SelectWifiActivity$WifiRecyclerAdapter$WifiViewHolder_ViewBinding(final SelectWifiActivity.WifiRecyclerAdapter.WifiViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemWifiNameTv = Utils.findRequiredViewAsType(source, R.id.item_wifi_name_tv, "field 'itemWifiNameTv'", TextView.class);
    target.itemWifiSecuredTv = Utils.findRequiredViewAsType(source, R.id.item_wifi_secured_tv, "field 'itemWifiSecuredTv'", TextView.class);
    target.itemStrengthIv = Utils.findRequiredViewAsType(source, R.id.item_strength_iv, "field 'itemStrengthIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_rl, "method 'onClickItem'");
    itemBgRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectWifiActivity.WifiRecyclerAdapter.WifiViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be undone
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWifiNameTv = null;
    target.itemWifiSecuredTv = null;
    target.itemStrengthIv = null;

    // The click listener captures target, so it is removed from the row view before the reference
    // is dropped.
    itemBgRlView.setOnClickListener(null);
    itemBgRlView = null;
  }
}
