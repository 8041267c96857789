/*
 * Looks up each view of a settings row by its resource id and stores it in the matching field of
 * the NVRSettingAdapter row holder, then clears those fields again on unbind. The constructor does
 * every lookup at once from the inflated row view. unbind may run only once per binding, because
 * it nulls its own target reference before it clears the fields.
 */
package com.lordara.connect.v3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class NVRSettingAdapter$SettingItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a second unbind call is detected.
   */
  private NVRSettingAdapter.SettingItemViewHolder target;

  public NVRSettingAdapter$SettingItemViewHolder_ViewBinding(
      NVRSettingAdapter.SettingItemViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout or the view has another
    // type, and the quoted field name goes into that error, so layout ids and holder fields must
    // stay in step.
    target.mItemGroupLl = Utils.findRequiredViewAsType(source, R.id.v3_nvr_item_group_ll, "field 'mItemGroupLl'", LinearLayout.class);
    target.mItemGroupNameTv = Utils.findRequiredViewAsType(source, R.id.v3_nvr_item_group_tv, "field 'mItemGroupNameTv'", TextView.class);
    target.mItemNormalLl = Utils.findRequiredViewAsType(source, R.id.v3_nvr_item_normal_ll, "field 'mItemNormalLl'", LinearLayout.class);
    // The three line views are stored as plain View, so no type check is made for them beyond
    // being present.
    target.mGroupEndLineV = Utils.findRequiredView(source, R.id.v3_nvr_item_group_end_line, "field 'mGroupEndLineV'");
    target.mGroupStartLineV = Utils.findRequiredView(source, R.id.v3_nvr_item_group_start_line, "field 'mGroupStartLineV'");
    target.mDivideLineV = Utils.findRequiredView(source, R.id.v3_nvr_item_divide_line, "field 'mDivideLineV'");
    target.mItemTitleTv = Utils.findRequiredViewAsType(source, R.id.v3_nvr_item_title_tv, "field 'mItemTitleTv'", TextView.class);
    target.mItemContentTv = Utils.findRequiredViewAsType(source, R.id.v3_nvr_item_content_tv, "field 'mItemContentTv'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.v3_nvr_item_arrow, "field 'mArrowIv'", ImageView.class);
    target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.v3_nvr_item_check, "field 'mCheckIv'", ImageView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.v3_nvr_item_sw, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    NVRSettingAdapter.SettingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the null check above and throws.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views after unbind.
    target.mItemGroupLl = null;
    target.mItemGroupNameTv = null;
    target.mItemNormalLl = null;
    target.mGroupEndLineV = null;
    target.mGroupStartLineV = null;
    target.mDivideLineV = null;
    target.mItemTitleTv = null;
    target.mItemContentTv = null;
    target.mArrowIv = null;
    target.mCheckIv = null;
    target.mSwitch = null;
  }
}
