/*
 * Connects a channel-name screen's title text, back and confirm frames and name input to the
 * activity's fields, and routes taps on the two frames to its back and save handlers. The
 * one-argument constructor looks views up in the window's decor view, so the layout must already
 * be set when it runs. unbind then clears the fields and both listeners, and can run only once.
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

public class V3ModifyChannelNameActivity_ViewBinding implements Unbinder {
  private V3ModifyChannelNameActivity target;

  /**
   * Kept only so unbind can detach the listener it placed on this view.
   */
  private View titleBackView;

  private View titleConfirmView;

  public V3ModifyChannelNameActivity_ViewBinding(V3ModifyChannelNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V3ModifyChannelNameActivity_ViewBinding(final V3ModifyChannelNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBarTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleBarTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_fl, "field 'mTitleBackFl' and method 'onClickBack'");
    target.mTitleBackFl = Utils.castView(view, R.id.title_back_fl, "field 'mTitleBackFl'", FrameLayout.class);
    titleBackView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so a quick double tap does not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_confirm_fl, "field 'mTitleConfirmFl' and method 'onClickSave'");
    target.mTitleConfirmFl = Utils.castView(view, R.id.title_confirm_fl, "field 'mTitleConfirmFl'", FrameLayout.class);
    titleConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.mDeviceNameEt = Utils.findRequiredViewAsType(source, R.id.device_name_et, "field 'mDeviceNameEt'", EditText.class);
  }

  @Override
  public void unbind() {
    V3ModifyChannelNameActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarTitleTv = null;
    target.mTitleBackFl = null;
    target.mTitleConfirmFl = null;
    target.mDeviceNameEt = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleConfirmView.setOnClickListener(null);
    titleConfirmView = null;
  }
}
