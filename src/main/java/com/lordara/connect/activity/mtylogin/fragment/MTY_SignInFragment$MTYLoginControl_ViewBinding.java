/*
 * Connects the MTYLoginControl helper of MTY_SignInFragment to the sign-in layout. The email,
 * password and title views go into the helper's fields. The sign-in button, the forgot-password
 * text and the title back icon call onSignInClicked, onForgotClicked and back, each with the
 * clicked view. unbind clears all three fields and all three listeners, and may run once.
 */
package com.lordara.connect.activity.mtylogin.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class MTY_SignInFragment$MTYLoginControl_ViewBinding implements Unbinder {
  private MTY_SignInFragment.MTYLoginControl target;

  private View signInView;

  private View forgotView;

  private View titleBackView;

  /**
   * The listeners capture target, so the helper stays reachable through the views for as long as
   * they keep their listeners, even when nothing else holds it.
   */
  public MTY_SignInFragment$MTYLoginControl_ViewBinding(
      final MTY_SignInFragment.MTYLoginControl target, View source) {
    this.target = target;

    target.mEmailAddressEdt = Utils.findRequiredViewAsType(source, R.id.email_address_edt, "field 'mEmailAddressEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // One local is reused for the three clickable views; each view is also kept in its own field
    // so that unbind can remove its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "method 'onSignInClicked'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password_tv, "method 'onForgotClicked'");
    forgotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'back'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MTY_SignInFragment.MTYLoginControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated unbind throws rather than touching the cleared views.
    this.target = null;

    target.mEmailAddressEdt = null;
    target.mPasswordEdt = null;
    target.mTitleTv = null;

    signInView.setOnClickListener(null);
    signInView = null;
    forgotView.setOnClickListener(null);
    forgotView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
