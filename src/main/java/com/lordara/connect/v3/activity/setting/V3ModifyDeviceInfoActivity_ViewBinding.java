/*
 * Connects the device-info screen's title text, user name and password inputs and confirm frame to
 * the activity's fields. It sends taps on the confirm frame, back frame and password icon to
 * onClickUpdate, clickBack and onClickOldIV. When built from the activity alone, lookups use the
 * window's decor view, so the layout must already be set. unbind nulls the four fields, detaches
 * the three listeners, and may run only once.
 */
package com.lordara.connect.v3.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class V3ModifyDeviceInfoActivity_ViewBinding implements Unbinder {
  private V3ModifyDeviceInfoActivity target;

  private View titleConfirmView;

  private View titleBackView;

  private View passwordToggleView;

  public V3ModifyDeviceInfoActivity_ViewBinding(V3ModifyDeviceInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V3ModifyDeviceInfoActivity_ViewBinding(final V3ModifyDeviceInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.v3_update_nvr_password_et, "field 'mPasswordEt'", EditText.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.v3_update_nvr_user_name_et, "field 'mUserNameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_confirm_fl, "field 'mTitleConfirmFl' and method 'onClickUpdate'");
    target.mTitleConfirmFl = Utils.castView(view, R.id.title_confirm_fl, "field 'mTitleConfirmFl'", FrameLayout.class);
    titleConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdate();
      }
    });
    // The back frame is looked up only to attach clickBack; the activity has no field for it, so
    // unbind clears just its listener.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'clickBack'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.mty_new_pwd_iv, "method 'onClickOldIV'");
    passwordToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is an ImageView before passing it on, so
        // onClickOldIV can swap its icon.
        target.onClickOldIV(Utils.castParam(p0, "doClick", 0, "onClickOldIV", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    V3ModifyDeviceInfoActivity target = this.target;
    // A repeated unbind throws here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mPasswordEt = null;
    target.mUserNameEt = null;
    target.mTitleConfirmFl = null;

    titleConfirmView.setOnClickListener(null);
    titleConfirmView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    passwordToggleView.setOnClickListener(null);
    passwordToggleView = null;
  }
}
