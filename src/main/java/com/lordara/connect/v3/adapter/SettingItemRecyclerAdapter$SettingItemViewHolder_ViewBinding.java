/*
 * Fills the six view fields of the SettingItemRecyclerAdapter row holder from an inflated row by
 * resource id, and nulls them on unbind. A second unbind throws, because the target reference is
 * cleared first.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class SettingItemRecyclerAdapter$SettingItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to tell whether unbinding has
   * already happened.
   */
  private SettingItemRecyclerAdapter.SettingItemViewHolder target;

  public SettingItemRecyclerAdapter$SettingItemViewHolder_ViewBinding(
      SettingItemRecyclerAdapter.SettingItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the quoted field, so each id must
    // exist in the row layout.
    target.mLineV = Utils.findRequiredView(source, R.id.item_line, "field 'mLineV'");
    target.mItemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'mItemLl'", LinearLayout.class);
    target.mItemRootLl = Utils.findRequiredViewAsType(source, R.id.item_root_ll, "field 'mItemRootLl'", LinearLayout.class);
    target.mItemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'mItemTitleTv'", TextView.class);
    target.mItemContentTv = Utils.findRequiredViewAsType(source, R.id.item_content_tv, "field 'mItemContentTv'", TextView.class);
    target.mSwitchToggleButton = Utils.findRequiredViewAsType(source, R.id.switch_toggle_button, "field 'mSwitchToggleButton'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingItemRecyclerAdapter.SettingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mLineV = null;
    target.mItemLl = null;
    target.mItemRootLl = null;
    target.mItemTitleTv = null;
    target.mItemContentTv = null;
    target.mSwitchToggleButton = null;
  }
}
