/*
 * Binds one plan row: it finds the title, image and name views inside the row's view and routes
 * taps on the row background to the holder's onClickBg.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class CloudIntroducingPlanActivity$CloudIntroducingPlanAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private CloudIntroducingPlanActivity.CloudIntroducingPlanAdapter.ContentViewHolder target;

  private View itemBgLl;

  public CloudIntroducingPlanActivity$CloudIntroducingPlanAdapter$ContentViewHolder_ViewBinding(final CloudIntroducingPlanActivity.CloudIntroducingPlanAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the row layout lacks the id or the found view has a different type.
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_plan_tv, "field 'itemTitleTv'", TextView.class);
    target.itemGoodsIv = Utils.findRequiredViewAsType(source, R.id.item_plan_goods_iv, "field 'itemGoodsIv'", ImageView.class);
    target.itemGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.item_plan_goods_name_tv, "field 'itemGoodsNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudIntroducingPlanActivity.CloudIntroducingPlanAdapter.ContentViewHolder target = this.target;
    // A second unbind throws. Otherwise the fields and the click listener are cleared so the row
    // view no longer references the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemGoodsIv = null;
    target.itemGoodsNameTv = null;

    itemBgLl.setOnClickListener(null);
    itemBgLl = null;
  }
}
