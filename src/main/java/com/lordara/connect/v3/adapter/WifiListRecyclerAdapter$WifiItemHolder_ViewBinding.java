/*
 * Connects a WifiItemHolder to its item layout. Three required child views are looked up by id and
 * cast into the holder's text and image fields. The row background gets a debouncing click
 * listener that calls onItemClicked. unbind releases these once, nulling the fields and the
 * listener, and a repeated call throws IllegalStateException.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class WifiListRecyclerAdapter$WifiItemHolder_ViewBinding implements Unbinder {
  private WifiListRecyclerAdapter.WifiItemHolder target;

  /**
   * Holds the background view only so unbind can detach its listener, since the holder has no
   * field for it.
   */
  private View view7f0801b4;

  @UiThread
  public WifiListRecyclerAdapter$WifiItemHolder_ViewBinding(final WifiListRecyclerAdapter.WifiItemHolder target, View source) {
    this.target = target;

    View view;
    target.itemWifiNameTv = Utils.findRequiredViewAsType(source, R.id.item_wifi_name_tv, "field 'itemWifiNameTv'", TextView.class);
    target.itemWifiSecuredTv = Utils.findRequiredViewAsType(source, R.id.item_wifi_secured_tv, "field 'itemWifiSecuredTv'", TextView.class);
    target.itemStrengthIv = Utils.findRequiredViewAsType(source, R.id.item_strength_iv, "field 'itemStrengthIv'", ImageView.class);
    // This view is looked up only for its click handler. A missing id throws here at bind time.
    view = Utils.findRequiredView(source, R.id.item_bg_rl, "method 'onItemClicked'");
    view7f0801b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiListRecyclerAdapter.WifiItemHolder target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWifiNameTv = null;
    target.itemWifiSecuredTv = null;
    target.itemStrengthIv = null;

    view7f0801b4.setOnClickListener(null);
    view7f0801b4 = null;
  }
}
