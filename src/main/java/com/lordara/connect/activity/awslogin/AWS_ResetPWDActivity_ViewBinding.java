/*
 * Connects the reset-password activity's fields to the views under a root and wires five clickable
 * views to its handlers: resend, reset, the two eye icons and the back frame. unbind() clears
 * every field and listener it set and can run only once.
 */
package com.lordara.connect.activity.awslogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class AWS_ResetPWDActivity_ViewBinding implements Unbinder {
  private AWS_ResetPWDActivity target;

  /**
   * Each of these five references lets unbind() remove the listener it set; the eye icons and the
   * back frame have no activity field, so this is the only reference to them.
   */
  private View viewResendTv;

  private View viewResetBtn;

  private View viewPasswordShowIv;

  private View viewConfirmPasswordShowIv;

  private View viewTitleBackFl;

  public AWS_ResetPWDActivity_ViewBinding(AWS_ResetPWDActivity target) {
    // Uses the window's decor view as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  public AWS_ResetPWDActivity_ViewBinding(final AWS_ResetPWDActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // without one of these views fails at bind time.
    target.mVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.verify_code_edt, "field 'mVerifyCodeEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    target.mConfirmPWDEdt = Utils.findRequiredViewAsType(source, R.id.confirm_password_edt, "field 'mConfirmPWDEdt'", EditText.class);
    target.mResetPwdTv1 = Utils.findRequiredViewAsType(source, R.id.reset_password_text_1, "field 'mResetPwdTv1'", TextView.class);
    target.mResetPwdTv2 = Utils.findRequiredViewAsType(source, R.id.reset_password_text_2, "field 'mResetPwdTv2'", TextView.class);
    target.mPasswordLl = Utils.findRequiredViewAsType(source, R.id.reset_password_ll, "field 'mPasswordLl'", LinearLayout.class);
    target.mNotReceiveTv = Utils.findRequiredViewAsType(source, R.id.not_receive_email_tv, "field 'mNotReceiveTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receive_email_tv, "field 'mResendTv' and method 'onClickResetCode'");
    target.mResendTv = Utils.castView(view, R.id.receive_email_tv, "field 'mResendTv'", TextView.class);
    viewResendTv = view;
    // Goes through a debouncing listener, which drops repeat clicks that arrive before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_tv, "field 'mResetBtn' and method 'onClickResetPWD'");
    target.mResetBtn = Utils.castView(view, R.id.reset_password_tv, "field 'mResetBtn'", Button.class);
    viewResetBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetPWD(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mCancelIv'", ImageView.class);
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'mTitleFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.password_show_iv, "method 'onPwsShowClicked'");
    viewPasswordShowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam passes the clicked view to the handler as an ImageView, which the handler
        // needs to change the eye icon.
        target.onPwsShowClicked(Utils.castParam(p0, "doClick", 0, "onPwsShowClicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_password_show_iv, "method 'onConfirmPwdShowClicked'");
    viewConfirmPasswordShowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmPwdShowClicked(Utils.castParam(p0, "doClick", 0, "onConfirmPwdShowClicked", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    viewTitleBackFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AWS_ResetPWDActivity target = this.target;
    // A second unbind() throws instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity.
    this.target = null;

    target.mVerifyCodeEdt = null;
    target.mPasswordEdt = null;
    target.mConfirmPWDEdt = null;
    target.mResetPwdTv1 = null;
    target.mResetPwdTv2 = null;
    target.mPasswordLl = null;
    target.mNotReceiveTv = null;
    target.mResendTv = null;
    target.mResetBtn = null;
    target.mTitleTv = null;
    target.mCancelIv = null;
    target.mTitleFl = null;

    // Listeners are removed as well as references, so a late click cannot reach a finished
    // activity.
    viewResendTv.setOnClickListener(null);
    viewResendTv = null;
    viewResetBtn.setOnClickListener(null);
    viewResetBtn = null;
    viewPasswordShowIv.setOnClickListener(null);
    viewPasswordShowIv = null;
    viewConfirmPasswordShowIv.setOnClickListener(null);
    viewConfirmPasswordShowIv = null;
    viewTitleBackFl.setOnClickListener(null);
    viewTitleBackFl = null;
  }
}
