/*
 * Binds IPCResettingTypeActivity's title, image and three step TextViews, and routes clicks on the
 * back frame to onClickBack. unbind clears those fields and the listener, and can be called only
 * once.
 */
package com.lordara.connect.v3.activity.add.guidance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class IPCResettingTypeActivity_ViewBinding implements Unbinder {
  private IPCResettingTypeActivity target;

  /**
   * Held so unbind can remove its click listener.
   */
  private View view2131231758;

  public IPCResettingTypeActivity_ViewBinding(IPCResettingTypeActivity target) {
    // The decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  public IPCResettingTypeActivity_ViewBinding(final IPCResettingTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and typed, so a missing view or a wrong view class fails during
    // binding rather than later.
    target.mTitleNameTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleNameTv'", TextView.class);
    target.mSettingIv = Utils.findRequiredViewAsType(source, R.id.setting_iv, "field 'mSettingIv'", ImageView.class);
    target.mSetting01Tv = Utils.findRequiredViewAsType(source, R.id.setting_01_tv, "field 'mSetting01Tv'", TextView.class);
    target.mSetting02Tv = Utils.findRequiredViewAsType(source, R.id.setting_02_tv, "field 'mSetting02Tv'", TextView.class);
    target.mSetting03Tv = Utils.findRequiredViewAsType(source, R.id.setting_03_tv, "field 'mSetting03Tv'", TextView.class);
    // Found only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    view2131231758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IPCResettingTypeActivity target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleNameTv = null;
    target.mSettingIv = null;
    target.mSetting01Tv = null;
    target.mSetting02Tv = null;
    target.mSetting03Tv = null;

    // Removing the listener stops the back frame from calling into the activity after unbind.
    view2131231758.setOnClickListener(null);
    view2131231758 = null;
  }
}
