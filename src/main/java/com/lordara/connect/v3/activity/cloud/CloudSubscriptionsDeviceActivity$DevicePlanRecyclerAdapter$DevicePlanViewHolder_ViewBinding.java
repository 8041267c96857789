/*
 * Binds one plan row. The title text view is stored in the holder's itemTitleTv, and clicks on the
 * row background go through a debouncing listener to the holder's onClickBg. unbind clears the
 * field and the listener and throws if it is called a second time.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class CloudSubscriptionsDeviceActivity$DevicePlanRecyclerAdapter$DevicePlanViewHolder_ViewBinding implements Unbinder {
  private CloudSubscriptionsDeviceActivity.DevicePlanRecyclerAdapter.DevicePlanViewHolder target;

  private View view7f0801b3;

  /**
   * This is the only constructor and has no decor-view overload, so the caller must pass the
   * inflated item view as source.
   */
  public CloudSubscriptionsDeviceActivity$DevicePlanRecyclerAdapter$DevicePlanViewHolder_ViewBinding(final CloudSubscriptionsDeviceActivity.DevicePlanRecyclerAdapter.DevicePlanViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.itemTitleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_bg_ll, "method 'onClickBg'");
    // Kept so that unbind can remove the click listener from the same view it was set on.
    view7f0801b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CloudSubscriptionsDeviceActivity.DevicePlanRecyclerAdapter.DevicePlanViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitleTv = null;

    view7f0801b3.setOnClickListener(null);
    view7f0801b3 = null;
  }
}
