/*
 * Wires a LoginFragment.MTYLoginControl to its layout: fills its username and password EditText
 * fields and routes clicks on three views to its onClickLogon, onClickForgetPwd and onClickLogin
 * methods. The constructor looks up each view by id inside the given source view. It keeps each
 * clicked view in a field so unbind can later remove its listener and drop every reference.
 */
package com.lordara.connect.activity.login.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class LoginFragment$MTYLoginControl_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the bindings as cleared.
   */
  private LoginFragment.MTYLoginControl target;

  private View loginOnTv;

  private View forgetPasswordTv;

  private View loginInBtn;

  public LoginFragment$MTYLoginControl_ViewBinding(final LoginFragment.MTYLoginControl target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: ButterKnife throws if the id is absent from source or the view is not an
    // EditText, so the inflated layout must contain both field ids.
    target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'mUserNameEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_on_tv, "method 'onClickLogon'");
    loginOnTv = view;
    // ButterKnife's debouncing listener ignores a click that arrives in the same frame as one it
    // has already handled, so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_tv, "method 'onClickForgetPwd'");
    forgetPasswordTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgetPwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_in_btn, "method 'onClickLogin'");
    loginInBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment.MTYLoginControl target = this.target;
    // Clearing target before the views means any second call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEdt = null;
    target.mPasswordEdt = null;

    // The listener reference to target is removed along with the view, so neither object keeps the
    // other reachable.
    loginOnTv.setOnClickListener(null);
    loginOnTv = null;
    forgetPasswordTv.setOnClickListener(null);
    forgetPasswordTv = null;
    loginInBtn.setOnClickListener(null);
    loginInBtn = null;
  }
}
