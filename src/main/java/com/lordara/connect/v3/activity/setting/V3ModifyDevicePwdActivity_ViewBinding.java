/*
 * Connects the password screen's views to the fields of V3ModifyDevicePwdActivity and routes four
 * click areas to its handlers: confirm, back, and the two eye icons. The constructor finds each
 * view under one root and keeps every clickable view so that unbind can detach its listener. The
 * back area is looked up only for its click and is not stored on the activity. unbind nulls the
 * activity's fields, and it may run only once.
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

public class V3ModifyDevicePwdActivity_ViewBinding implements Unbinder {
  private V3ModifyDevicePwdActivity target;

  private View titleConfirmView;
  private View titleBackView;
  private View newPwdIconView;
  private View confirmPwdIconView;

  /**
   * Uses the window's decor view as the root, so the content view must be set first; otherwise the
   * required lookups throw.
   */
  public V3ModifyDevicePwdActivity_ViewBinding(V3ModifyDevicePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public V3ModifyDevicePwdActivity_ViewBinding(final V3ModifyDevicePwdActivity target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or has another type, and the quoted text names the
    // field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mCurrentEdt = Utils.findRequiredViewAsType(source, R.id.mty_current_pwd_et, "field 'mCurrentEdt'", EditText.class);
    target.mNewPwdEt = Utils.findRequiredViewAsType(source, R.id.mty_new_pwd_et, "field 'mNewPwdEt'", EditText.class);
    target.mConfirmPwdEt = Utils.findRequiredViewAsType(source, R.id.mty_confirm_pwd_et, "field 'mConfirmPwdEt'", EditText.class);
    target.mCautionTv = Utils.findRequiredViewAsType(source, R.id.mty_caution_tv, "field 'mCautionTv'", TextView.class);
    View titleConfirm = Utils.findRequiredView(source, R.id.title_confirm_fl, "field 'mTitleConfirmFl' and method 'onClickUpdate'");
    target.mTitleConfirmFl = Utils.castView(titleConfirm, R.id.title_confirm_fl, "field 'mTitleConfirmFl'", FrameLayout.class);
    this.titleConfirmView = titleConfirm;
    // A debouncing listener suppresses a repeated click that arrives before the first one has been
    // handled.
    titleConfirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUpdate();
      }
    });
    // The description names only the method, because the activity has no field for the back area.
    View titleBack = Utils.findRequiredView(source, R.id.title_back_fl, "method 'clickBack'");
    this.titleBackView = titleBack;
    titleBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    View newPwdIcon = Utils.findRequiredView(source, R.id.mty_new_pwd_iv, "method 'onClickOldIV'");
    this.newPwdIconView = newPwdIcon;
    newPwdIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to ImageView for the handler, which then swaps that
        // icon; it throws if the view has another type.
        target.onClickOldIV(Utils.castParam(v, "doClick", 0, "onClickOldIV", 0, ImageView.class));
      }
    });
    View confirmPwdIcon = Utils.findRequiredView(source, R.id.mty_confirm_pwd_iv, "method 'onClickNewIV'");
    this.confirmPwdIconView = confirmPwdIcon;
    confirmPwdIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNewIV(Utils.castParam(v, "doClick", 0, "onClickNewIV", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    V3ModifyDevicePwdActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.mTitleTv = null;
      target.mCurrentEdt = null;
      target.mNewPwdEt = null;
      target.mConfirmPwdEt = null;
      target.mCautionTv = null;
      target.mTitleConfirmFl = null;
      // Every listener is removed because each one holds a reference to the activity.
      this.titleConfirmView.setOnClickListener(null);
      this.titleConfirmView = null;
      this.titleBackView.setOnClickListener(null);
      this.titleBackView = null;
      this.newPwdIconView.setOnClickListener(null);
      this.newPwdIconView = null;
      this.confirmPwdIconView.setOnClickListener(null);
      this.confirmPwdIconView = null;
    }
  }
}
