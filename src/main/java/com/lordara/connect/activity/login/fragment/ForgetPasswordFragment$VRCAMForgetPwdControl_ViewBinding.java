/*
 * Binds the VRCAMForgetPwdControl helper of ForgetPasswordFragment to the subtree inflated from
 * its ViewStub. The title, user name and email views are assigned to its fields. The next button
 * and back arrow are routed to its next and back methods through debouncing listeners. unbind
 * clears those fields and listeners and refuses to run a second time.
 */
package com.lordara.connect.activity.login.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lordara.connect.R;

public class ForgetPasswordFragment$VRCAMForgetPwdControl_ViewBinding implements Unbinder {
  private ForgetPasswordFragment.VRCAMForgetPwdControl target;

  private View view2131231508;

  private View view2131231759;

  public ForgetPasswordFragment$VRCAMForgetPwdControl_ViewBinding(
      final ForgetPasswordFragment.VRCAMForgetPwdControl target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Both input fields are taken as TextView, their declared type, so any TextView subclass,
    // EditText included, satisfies the check.
    target.username = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'username'", TextView.class);
    target.useremail = Utils.findRequiredViewAsType(source, R.id.email_edt, "field 'useremail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'next'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'back'");
    view2131231759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment.VRCAMForgetPwdControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.username = null;
    target.useremail = null;

    // Detaching the listeners drops their references to target, so the views no longer hold on to
    // the helper.
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231759.setOnClickListener(null);
    view2131231759 = null;
  }
}
