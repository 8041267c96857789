/*
 * Wires a LoginFragment.VRCAMLoginControl to its layout: fills its username and password fields
 * and sets a debouncing click listener on eight views. Each listener forwards the click to one
 * method of the control. The three third-party icons share onClickThirdLogin. The hide/show icon's
 * click is passed on as an ImageView. Every clicked view is kept in a field so unbind can remove
 * the listeners and clear all references. unbind may run only once.
 */
package com.lordara.connect.activity.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class LoginFragment$VRCAMLoginControl_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is how unbind detects a second call.
   */
  private LoginFragment.VRCAMLoginControl target;

  private View loginInBtn;

  private View experienceBtn;

  private View loginOnTv;

  private View forgetPasswordTv;

  private View hideOrShowIv;

  private View qqIv;

  private View wechatIv;

  private View sinaIv;

  public LoginFragment$VRCAMLoginControl_ViewBinding(final LoginFragment.VRCAMLoginControl target,
      View source) {
    this.target = target;

    View view;
    // Required lookups: ButterKnife throws at bind time if either id is missing from source or is
    // not an EditText, rather than leaving a field null.
    target.mUserNameEdt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'mUserNameEdt'", EditText.class);
    target.mPasswordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'mPasswordEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_in_btn, "method 'onClickLogin'");
    loginInBtn = view;
    // Each click goes through ButterKnife's debouncing listener, so a second click in the same
    // frame is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin(p0);
      }
    });
    // The experience button forwards to startMainActivity, which opens the main screen without
    // logging in.
    view = Utils.findRequiredView(source, R.id.experience_btn, "method 'startMainActivity'");
    experienceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startMainActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_on_tv, "method 'onClickLogon'");
    loginOnTv = view;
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
    view = Utils.findRequiredView(source, R.id.hide_or_show_iv, "method 'onClickHideOrShow'");
    hideOrShowIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes an ImageView, so the clicked View is cast. castParam fails with a
        // message naming doClick and onClickHideOrShow if hide_or_show_iv is some other view type.
        target.onClickHideOrShow(Utils.castParam(p0, "doClick", 0, "onClickHideOrShow", 0, ImageView.class));
      }
    });
    // qq_iv, wechat_iv and sina_iv all call the same method. The handler tells them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.qq_iv, "method 'onClickThirdLogin'");
    qqIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThirdLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_iv, "method 'onClickThirdLogin'");
    wechatIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThirdLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_iv, "method 'onClickThirdLogin'");
    sinaIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThirdLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment.VRCAMLoginControl target = this.target;
    // Throws if unbind was already called, because target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameEdt = null;
    target.mPasswordEdt = null;

    // Listeners are cleared in the same order they were set. Each field is then nulled so the
    // views stop holding the control.
    loginInBtn.setOnClickListener(null);
    loginInBtn = null;
    experienceBtn.setOnClickListener(null);
    experienceBtn = null;
    loginOnTv.setOnClickListener(null);
    loginOnTv = null;
    forgetPasswordTv.setOnClickListener(null);
    forgetPasswordTv = null;
    hideOrShowIv.setOnClickListener(null);
    hideOrShowIv = null;
    qqIv.setOnClickListener(null);
    qqIv = null;
    wechatIv.setOnClickListener(null);
    wechatIv = null;
    sinaIv.setOnClickListener(null);
    sinaIv = null;
  }
}
