/*
 * Connects the device-name screen's views to the fields of V3ModifyDeviceNameActivity, and routes
 * clicks on the back and confirm areas to its onClickBack and onClickSave methods. The constructor
 * finds every view under one root view. It keeps the two clickable views so that unbind can detach
 * their listeners, and unbind clears every field it set. Bindings can be cleared only once.
 */
package com.lordara.connect.v3.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class V3ModifyDeviceNameActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null value here means the bindings are already cleared.
   */
  private V3ModifyDeviceNameActivity target;

  private View titleBackView;
  private View titleConfirmView;

  /**
   * Uses the window's decor view as the root, so the activity must have set its content view
   * before this runs, or the required lookups throw.
   */
  public V3ModifyDeviceNameActivity_ViewBinding(V3ModifyDeviceNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V3ModifyDeviceNameActivity_ViewBinding(final V3ModifyDeviceNameActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleBarTitleTv'", TextView.class);
    target.mDeviceNameEt = Utils.findRequiredViewAsType(source, R.id.device_name_et, "field 'mDeviceNameEt'", EditText.class);
    View titleBack = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onClickBack'");
    target.mTitleBackFl = Utils.castView(titleBack, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    this.titleBackView = titleBack;
    // A debouncing listener suppresses a repeated click that arrives before the first one has been
    // handled.
    titleBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    View titleConfirm = Utils.findRequiredView(source, R.id.title_confirm_fl, "field 'mTitleConfirmFl' and method 'onClickSave'");
    target.mTitleConfirmFl = Utils.castView(titleConfirm, R.id.title_confirm_fl, "field 'mTitleConfirmFl'", FrameLayout.class);
    this.titleConfirmView = titleConfirm;
    titleConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    V3ModifyDeviceNameActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.mTitleBarTitleTv = null;
      target.mDeviceNameEt = null;
      target.mTitleBackFl = null;
      target.mTitleConfirmFl = null;
      // The listeners are removed because each one holds a reference to the activity.
      this.titleBackView.setOnClickListener(null);
      this.titleBackView = null;
      this.titleConfirmView.setOnClickListener(null);
      this.titleConfirmView = null;
    }
  }
}
