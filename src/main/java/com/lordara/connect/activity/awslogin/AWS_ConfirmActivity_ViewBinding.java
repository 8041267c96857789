/*
 * Connects AWS_ConfirmActivity's view fields and click handlers to the inflated layout, and undoes
 * that on unbind. The constructor looks up each id under a root view, stores the widget in the
 * activity's package-private field and attaches debouncing click listeners that forward to
 * onClickConfirm, onClickBack and onClickResend. The three clickable views are kept here so that
 * unbind can still remove their listeners after the activity's fields are cleared. A second unbind
 * throws, because target is already null.
 */
package com.lordara.connect.activity.awslogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class AWS_ConfirmActivity_ViewBinding implements Unbinder {
  private AWS_ConfirmActivity target;

  private View confirmClickView;

  private View backClickView;

  private View resendClickView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public AWS_ConfirmActivity_ViewBinding(AWS_ConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AWS_ConfirmActivity_ViewBinding(final AWS_ConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mConfirmCodeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'mConfirmCodeEdt'", EditText.class);
    target.mConfirmUpgradeTv = Utils.findRequiredViewAsType(source, R.id.confirm_upgrade_tv, "field 'mConfirmUpgradeTv'", TextView.class);
    target.mConfirmTemporaryTv = Utils.findRequiredViewAsType(source, R.id.confirm_temporary_tv, "field 'mConfirmTemporaryTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
    target.mNotReceiveCodeTv = Utils.findRequiredViewAsType(source, R.id.not_receive_code, "field 'mNotReceiveCodeTv'", TextView.class);
    target.mResendTv = Utils.findRequiredViewAsType(source, R.id.resend_tv, "field 'mResendTv'", TextView.class);
    // confirm_tv is both the Button field and a click target, so it is looked up once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmEmailBtn' and method 'onClickConfirm'");
    target.mConfirmEmailBtn = Utils.castView(view, R.id.confirm_tv, "field 'mConfirmEmailBtn'", Button.class);
    confirmClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that follow too closely, so a double tap
    // does not send two confirmations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mCancelIv'", ImageView.class);
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'mTitleFl'", FrameLayout.class);
    // The back handler is bound to title_back_fl, a different id from the title_back_iv image
    // field, and has no field of its own.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    // Resend is bound to receive_email_tv, not to the resend_tv text field.
    view = Utils.findRequiredView(source, R.id.receive_email_tv, "method 'onClickResend'");
    resendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResend(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AWS_ConfirmActivity target = this.target;
    // Fails fast on a second unbind instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmCodeEdt = null;
    target.mConfirmUpgradeTv = null;
    target.mConfirmTemporaryTv = null;
    target.mTipTv = null;
    target.mNotReceiveCodeTv = null;
    target.mResendTv = null;
    target.mConfirmEmailBtn = null;
    target.mTitleTv = null;
    target.mCancelIv = null;
    target.mTitleFl = null;

    // Listeners are removed through the views kept in this object, because the activity's fields
    // have just been set to null.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    resendClickView.setOnClickListener(null);
    resendClickView = null;
  }
}
