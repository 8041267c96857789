/*
 * Connects MTY_MainActivity's view pager, title bar views and tab icons and labels by id, and
 * routes clicks on the two tab containers to onClickDevice and onClickSetting. The constructor
 * fills the fields and attaches the click listeners, keeping the clicked views so unbind can
 * detach them. unbind nulls every field and listener and can run only once.
 */
package com.lordara.connect.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jalibrary.ui.widget.JANoScrollViewpager;
import com.lordara.connect.R;

public class MTY_MainActivity_ViewBinding implements Unbinder {
  private MTY_MainActivity target;

  private View mtyDeviceLlView;
  private View mtySettingLlView;

  public MTY_MainActivity_ViewBinding(MTY_MainActivity target) {
    // The one-argument form searches the whole window through its decor view, so every id must
    // already be present in the content view set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MTY_MainActivity_ViewBinding(final MTY_MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mty_ja_viewpager, "field 'mViewPager'", JANoScrollViewpager.class);
    target.mTitleBackFl = Utils.findRequiredViewAsType(source, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    // The two title bar containers use the optional lookup, so these fields stay null when the
    // layout lacks those ids. Every other lookup here throws instead.
    target.mTitleFirstFl = Utils.findOptionalViewAsType(source, R.id.title_bar_first_fl, "field 'mTitleFirstFl'", FrameLayout.class);
    target.mTitleSecondFl = Utils.findOptionalViewAsType(source, R.id.title_bar_second_fl, "field 'mTitleSecondFl'", FrameLayout.class);
    target.mTitleBarName = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleBarName'", TextView.class);
    target.mDeviceIv = Utils.findRequiredViewAsType(source, R.id.mty_device_iv, "field 'mDeviceIv'", ImageView.class);
    target.mDeviceTv = Utils.findRequiredViewAsType(source, R.id.mty_device_tv, "field 'mDeviceTv'", TextView.class);
    target.mSettingIv = Utils.findRequiredViewAsType(source, R.id.mty_setting_iv, "field 'mSettingIv'", ImageView.class);
    target.mSettingTv = Utils.findRequiredViewAsType(source, R.id.mty_setting_tv, "field 'mSettingTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mty_device_ll, "method 'onClickDevice'");
    mtyDeviceLlView = view;
    // DebouncingOnClickListener drops clicks that follow one another before it re-enables itself
    // on the main looper, so a fast double tap on a tab reaches setTabChange once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDevice(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_setting_ll, "method 'onClickSetting'");
    mtySettingLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MTY_MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTitleBackFl = null;
    target.mTitleFirstFl = null;
    target.mTitleSecondFl = null;
    target.mTitleBarName = null;
    target.mDeviceIv = null;
    target.mDeviceTv = null;
    target.mSettingIv = null;
    target.mSettingTv = null;

    // The listeners are removed so the detached views no longer hold the activity through the
    // anonymous listeners.
    mtyDeviceLlView.setOnClickListener(null);
    mtyDeviceLlView = null;
    mtySettingLlView.setOnClickListener(null);
    mtySettingLlView = null;
  }
}
