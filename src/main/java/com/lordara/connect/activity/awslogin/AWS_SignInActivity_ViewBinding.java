/*
 * Connects an AWS_SignInActivity instance to the views of its layout, in the style of Butter
 * Knife's generated bindings. The constructor finds each required view under a root view and
 * stores it in the activity's fields. It also attaches debouncing click listeners that forward
 * four buttons or areas to the activity's onClickSignIn, onClickBack, onClickResetPWD and
 * onClickCreateAccount methods. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may be called only once per binding.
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

public class AWS_SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value here means the bindings are
   * already released.
   */
  private AWS_SignInActivity target;

  /**
   * Each of the four View fields keeps a clickable view only so that unbind can remove the
   * listener attached to it.
   */
  private View view7f0801d1;

  private View view7f0801dd;

  private View view7f0801de;

  private View view7f0801dc;

  public AWS_SignInActivity_ViewBinding(AWS_SignInActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set; a required view that is not found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public AWS_SignInActivity_ViewBinding(final AWS_SignInActivity target, View source) {
    this.target = target;

    View view;
    target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.email_address_edt, "field 'mUserNameEdt'", EditText.class);
    target.mUserPWDEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mUserPWDEdt'", EditText.class);
    target.mForgotPasswordTv = Utils.findRequiredViewAsType(source, R.id.login_in_forgot_password_tv, "field 'mForgotPasswordTv'", TextView.class);
    target.mSignUpTv = Utils.findRequiredViewAsType(source, R.id.login_in_sign_up_tv, "field 'mSignUpTv'", TextView.class);
    // One lookup serves both the field and the click handler, and the description string names
    // both so that a failure message shows what needed the view.
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'mSignInBtn' and method 'onClickSignIn'");
    target.mSignInBtn = Utils.castView(view, R.id.sign_in_btn, "field 'mSignInBtn'", Button.class);
    view7f0801dd = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one's
    // posted reset has run, so a double tap signs in only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignIn(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_bar_theme_tv, "field 'mTitleTv'", TextView.class);
    target.mCancelIv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'mCancelIv'", ImageView.class);
    target.mTitleFl = Utils.findRequiredViewAsType(source, R.id.title_fl, "field 'mTitleFl'", FrameLayout.class);
    // This view is looked up only to attach onClickBack; no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.title_back_fl, "method 'onClickBack'");
    view7f0801d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_password_ll, "method 'onClickResetPWD'");
    view7f0801de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResetPWD(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account_ll, "method 'onClickCreateAccount'");
    view7f0801dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateAccount(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AWS_SignInActivity target = this.target;
    // Blocks a second unbind; it would otherwise dereference the cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEdt = null;
    target.mUserPWDEdt = null;
    target.mForgotPasswordTv = null;
    target.mSignUpTv = null;
    target.mSignInBtn = null;
    target.mTitleTv = null;
    target.mCancelIv = null;
    target.mTitleFl = null;

    // Removing each listener drops the anonymous class, which holds a reference to the activity,
    // from a view that may outlive it.
    view7f0801dd.setOnClickListener(null);
    view7f0801dd = null;
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f0801de.setOnClickListener(null);
    view7f0801de = null;
    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
  }
}
