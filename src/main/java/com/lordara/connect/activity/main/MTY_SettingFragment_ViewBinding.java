/*
 * Connects the settings fragment to its layout. The constructor looks up each view in the source
 * view once, stores the views the fragment keeps as fields, and attaches click listeners that
 * forward to the fragment's handler methods. Most lookups are required and fail when a view is
 * missing. The data cap and data usage rows are looked up optionally and get a listener only when
 * they exist. unbind undoes this by clearing the fragment's fields and every attached listener,
 * and it works only once per binding.
 */
package com.lordara.connect.activity.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.lordara.connect.R;

public class MTY_SettingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind resets it to null, which is how a second unbind call is
   * detected.
   */
  private MTY_SettingFragment target;

  /**
   * Each View field below remembers a view that got a click listener, so unbind can detach it
   * later.
   */
  private View cloudView;

  private View modifyPwdView;

  private View shareDeviceView;

  private View addAShareDeviceView;

  private View helpView;

  private View aboutView;

  private View logoutView;

  /**
   * Stays null when the layout has no data cap row; the same holds for dataUsageView.
   */
  private View dataCapView;

  private View dataUsageView;

  private View liveVideoView;

  public MTY_SettingFragment_ViewBinding(final MTY_SettingFragment target, View source) {
    this.target = target;

    View view;
    // Required lookup: the quoted text names the field in the exception raised when the id is
    // missing or the view has another type.
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.mty_setting_user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mMobileNotifyBtn = Utils.findRequiredViewAsType(source, R.id.mty_mobile_notify_toggleBtn, "field 'mMobileNotifyBtn'", JAToggleButton.class);
    target.mVideoQualityTv = Utils.findRequiredViewAsType(source, R.id.mty_video_quality_tv, "field 'mVideoQualityTv'", TextView.class);
    // The cloud row is both a field and a click target, so it is found once as a plain View and
    // then cast for the field, and both uses share the same object.
    view = Utils.findRequiredView(source, R.id.mty_cloud_rl, "field 'mOwlCloudRl' and method 'onClickCloud'");
    target.mOwlCloudRl = Utils.castView(view, R.id.mty_cloud_rl, "field 'mOwlCloudRl'", RelativeLayout.class);
    cloudView = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // handled, so a quick double tap calls onClickCloud once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloud(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_set_modify_pwd_rl, "method 'onClickModifyPWD'");
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickModifyPWD(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_share_device_rl, "method 'onClickShareDevice'");
    shareDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShareDevice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_add_a_share_device_rl, "method 'onClickAddAShardDevice'");
    addAShareDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddAShardDevice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_help_rl, "method 'onClickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHelp(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_about_rl, "method 'onClickAbout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAbout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_logout_tv, "method 'onClickLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLogout(v);
      }
    });
    // Optional lookup through findViewById: a layout without this id raises nothing and the row
    // simply gets no listener.
    view = source.findViewById(R.id.mty_data_cap_rl);
    if (view != null) {
      dataCapView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickDataCap(v);
        }
      });
    }
    view = source.findViewById(R.id.mty_data_usage_rl);
    if (view != null) {
      dataUsageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickDataUsage(v);
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.mty_live_video_rl, "method 'onClickLiveVideo'");
    liveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLiveVideo(v);
      }
    });
  }

  @Override
  public void unbind() {
    MTY_SettingFragment target = this.target;
    // The target is copied to a local and the field cleared first, so a second unbind throws here
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameTv = null;
    target.mMobileNotifyBtn = null;
    target.mVideoQualityTv = null;
    target.mOwlCloudRl = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer keep it reachable.
    cloudView.setOnClickListener(null);
    cloudView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    shareDeviceView.setOnClickListener(null);
    shareDeviceView = null;
    addAShareDeviceView.setOnClickListener(null);
    addAShareDeviceView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    // Guarded because these two rows may never have been bound.
    if (dataCapView != null) {
      dataCapView.setOnClickListener(null);
      dataCapView = null;
    }
    if (dataUsageView != null) {
      dataUsageView.setOnClickListener(null);
      dataUsageView = null;
    }
    liveVideoView.setOnClickListener(null);
    liveVideoView = null;
  }
}
