/*
 * Links a subscription row holder to its row view. Both the plan title and value text fields are
 * filled, and a tap on the row background calls onClickBg. unbind nulls the fields and removes
 * that listener.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class CloudSubscriptionsActivity$SubscriptionsAdapter$SubscriptionsViewHolder_ViewBinding implements Unbinder {
  private CloudSubscriptionsActivity.SubscriptionsAdapter.SubscriptionsViewHolder target;

  /**
   * Stored so unbind removes the listener from the same view.
   */
  private View itemBgView;

  public CloudSubscriptionsActivity$SubscriptionsAdapter$SubscriptionsViewHolder_ViewBinding(
      final CloudSubscriptionsActivity.SubscriptionsAdapter.SubscriptionsViewHolder target, View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemValueTv = Utils.findRequiredViewAsType(source, R.id.item_value_tv, "field 'itemValueTv'", TextView.class);
    // A row layout without item_bg_ll makes this throw when the holder is created, naming
    // onClickBg in the message.
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    itemBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudSubscriptionsActivity.SubscriptionsAdapter.SubscriptionsViewHolder target = this.target;
    // Repeated unbind calls throw here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;
    target.itemValueTv = null;

    itemBgView.setOnClickListener(null);
    itemBgView = null;
  }
}
