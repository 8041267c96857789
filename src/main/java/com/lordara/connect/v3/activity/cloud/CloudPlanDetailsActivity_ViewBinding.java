/*
 * ButterKnife binding for CloudPlanDetailsActivity. The constructor looks up five text views and
 * three click targets under a root view and assigns them to the activity's fields. Each click
 * target forwards to its handler method through a debouncing listener. unbind clears the fields
 * and listeners and can only succeed once.
 */
package com.lordara.connect.v3.activity.cloud;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class CloudPlanDetailsActivity_ViewBinding implements Unbinder {
  private CloudPlanDetailsActivity target;

  private View viewTitleBack;

  private View viewCancelSub;

  private View viewSelectDevice;

  public CloudPlanDetailsActivity_ViewBinding(CloudPlanDetailsActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; onCreate
    // binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CloudPlanDetailsActivity_ViewBinding(final CloudPlanDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted name goes into that
    // error message.
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    target.mCloudPlanTv = Utils.findRequiredViewAsType(source, R.id.cloud_plan_tv, "field 'mCloudPlanTv'", TextView.class);
    target.mCloudPackageTv = Utils.findRequiredViewAsType(source, R.id.cloud_package_tv, "field 'mCloudPackageTv'", TextView.class);
    target.mCloudDaysStoragedTv = Utils.findRequiredViewAsType(source, R.id.cloud_days_storaged_tv, "field 'mCloudDaysStoragedTv'", TextView.class);
    target.mDeviceBindTv = Utils.findRequiredViewAsType(source, R.id.device_bind_tv, "field 'mDeviceBindTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickTitleBack'");
    viewTitleBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTitleBack(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_sub_tv, "method 'onCancelSubClicked'");
    viewCancelSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelSubClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_device_ll, "method 'onClickSelectDevice'");
    viewSelectDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSelectDevice(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CloudPlanDetailsActivity target = this.target;
    // target is cleared below, so a second call throws here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mCloudPlanTv = null;
    target.mCloudPackageTv = null;
    target.mCloudDaysStoragedTv = null;
    target.mDeviceBindTv = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewCancelSub.setOnClickListener(null);
    viewCancelSub = null;
    viewSelectDevice.setOnClickListener(null);
    viewSelectDevice = null;
  }
}
